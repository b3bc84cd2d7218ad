/*
 * Holds the code, message and shop link of the auto-login reply, each filled by field name from
 * the JSON.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean;

/**
 * Answer of app/autologin: autologinUrl is the shop page, logged in, an absolute URL.
 */
public class ShopUrlBean {

    private int errorCode;
    private String errorMsg;
    /**
     * Stays null when the reply carries no link, so check it before opening.
     */
    private String autologinUrl;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getAutologinUrl() {
        return autologinUrl;
    }

    @Override
    public String toString() {
        return "ShopUrlBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", autologinUrl='" + autologinUrl + '\'' +
                '}';
    }
}
