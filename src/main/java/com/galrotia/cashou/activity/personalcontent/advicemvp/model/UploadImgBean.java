package com.galrotia.cashou.activity.personalcontent.advicemvp.model;

/**
 * Answer of app/uploadimg: imgUrl names the uploaded picture; it is sent back with the feedback.
 */
public class UploadImgBean {

    private int errorCode;
    private String errorMsg;
    private String imgUrl;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String toString() {
        return "UploadImgBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
