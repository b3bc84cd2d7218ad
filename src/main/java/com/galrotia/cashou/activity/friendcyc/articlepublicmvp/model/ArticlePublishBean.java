package com.galrotia.cashou.activity.friendcyc.articlepublicmvp.model;

/**
 * Response of app/addarticle for a text and picture post.
 * errorCode 0 is success; otherwise errorMsg says why.
 */
public class ArticlePublishBean {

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
        return "ArticlePublishBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
