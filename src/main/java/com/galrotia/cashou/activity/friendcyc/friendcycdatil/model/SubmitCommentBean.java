package com.galrotia.cashou.activity.friendcyc.friendcycdatil.model;

/**
 * Response of app/addcomment for a comment or reply on a post.
 * errorCode 0 is success; otherwise errorMsg says why.
 */
public class SubmitCommentBean {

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
        return "SubmitCommentBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
