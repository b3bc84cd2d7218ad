/*
 * Holds only the code and message of the reply, filled by field name from the JSON; with no
 * setters, the fields change only through that parsing.
 */
package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean;

/**
 * Answer of app/logout.
 */
public class ExitAccountBaen {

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
        return "ExitAccountBaen{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
