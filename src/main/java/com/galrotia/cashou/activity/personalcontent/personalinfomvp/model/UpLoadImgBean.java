package com.galrotia.cashou.activity.personalcontent.personalinfomvp.model;

/**
 * Answer of app/updateheadimg: url is the new avatar's path relative to the base URL.
 */
public class UpLoadImgBean {

    private int errorCode;
    private String errorMsg;
    private String url;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UpLoadImgBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
