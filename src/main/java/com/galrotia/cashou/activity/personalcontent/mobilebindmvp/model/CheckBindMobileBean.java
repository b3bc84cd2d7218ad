/*
 * Holds the reply to the bind check, with its fields filled by field name from the JSON.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model;

/**
 * Answer of app/isbind: isbind is "0" when the number is free to bind.
 */
public class CheckBindMobileBean {

    private int errorCode;
    private String errorMsg;
    /**
     * A String, not a number: compare it with "0" using equals, and allow for null when the key is
     * missing.
     */
    private String isbind;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIsbind() {
        return isbind;
    }

    @Override
    public String toString() {
        return "CheckBindMobileBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", isbind='" + isbind + '\'' +
                '}';
    }
}
