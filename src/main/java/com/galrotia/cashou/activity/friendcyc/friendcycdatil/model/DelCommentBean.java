/*
 * A read-only carrier with no setters or constructor, so an instance nothing has filled reports
 * errorCode 0, the success value, and a null errorMsg.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.model;

/**
 * Response of app/deletecomment. errorCode 0 is success; otherwise errorMsg says why.
 */
public class DelCommentBean {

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
        // errorMsg is concatenated inside quotes, so a null message prints as errorMsg='null'.
        return "DelCommentBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
