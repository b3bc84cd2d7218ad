package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean;

/**
 * Answer of app/obtianbill: obtainBillUrl is the page that turns points into phone credit,
 * an absolute URL.
 */
public class ConversionMoneyUrlBean {

    private int errorCode;
    private String errorMsg;
    private String obtainBillUrl;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getObtainBillUrl() {
        return obtainBillUrl;
    }

    @Override
    public String toString() {
        return "ConversionMoneyUrlBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", obtainBillUrl='" + obtainBillUrl + '\'' +
                '}';
    }
}
