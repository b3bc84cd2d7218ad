/*
 * Holds the code and message of the feedback reply, filled by field name from the JSON; unset
 * fields keep 0 and null.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.model;

/**
 * Answer of app/suggestion.
 */
public class SebmitAdviceBean {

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
        return "SebmitAdviceBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
