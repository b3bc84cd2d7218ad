/*
 * Carries only the code and message of the binding reply; both are read through getters and
 * printed together by toString.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model;

/**
 * Answer of app/bindMobile.
 */
public class MobileBindBean {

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
        return "MobileBindBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
