/*
 * Holds the two fields of a post-delete answer without setters; until something fills them,
 * errorCode reads 0, which means success, and errorMsg is null.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.model;

/**
 * Response of app/deletearticle. errorCode 0 is success; otherwise errorMsg says why.
 */
public class FriendCycDelBean {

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
        // A null errorMsg appears here as the quoted text 'null', not as an empty value.
        return "FriendCycDelBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
