package com.galrotia.cashou.activity.friendcyc.materialdetails.bean;

/**
 * Response of app/addcomment for a comment on a material.
 * errorCode 0 is success; otherwise errorMsg says why.
 */
public class MaterialSubmitCommentBean {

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
        return "MaterialSubmitCommentBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
