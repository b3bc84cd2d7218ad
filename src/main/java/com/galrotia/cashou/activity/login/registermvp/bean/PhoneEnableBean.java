/*
 * Read-only answer: isexist is a String, so it has to be compared with "1" or "0" as text, not
 * parsed as a number.
 */
package com.galrotia.cashou.activity.login.registermvp.bean;

/**
 * Answer of app/searchMobile: isexist is "1" when the number is registered, "0" when not.
 */
public class PhoneEnableBean {

    private int errorCode;
    private String errorMsg;
    private String isexist;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIsexist() {
        return isexist;
    }

    @Override
    public String toString() {
        // A null isexist prints as the quoted text 'null'.
        return "PhoneEnableBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", isexist='" + isexist + '\'' +
                '}';
    }
}
