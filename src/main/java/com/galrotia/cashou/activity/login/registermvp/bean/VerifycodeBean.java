package com.galrotia.cashou.activity.login.registermvp.bean;

/**
 * Answer of app/sendSms: smsCode is the code sent to the phone, "error" past the day's limit.
 */
public class VerifycodeBean {

    private int errorCode;
    private String errorMsg;
    private String smsCode;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSmsCode() {
        return smsCode;
    }

    @Override
    public String toString() {
        return "VerifycodeBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", smsCode='" + smsCode + '\'' +
                '}';
    }
}
