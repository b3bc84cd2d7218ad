package com.galrotia.cashou.activity.friendcyc.videopublishmvp.model;

/**
 * Response of app/addarticle for a video post. errorCode 0 is success; otherwise errorMsg says why.
 */
public class VideoPublishBean {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "VideoPublishBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
