package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean;

/**
 * Answer of app/sign: the points this sign-in earned and the days signed in a row.
 */
public class SignBean {

    private int errorCode;
    private String errorMsg;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SignBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * signScore: points earned now; signDays: days signed in a row, today included.
     */
    public static class DataBean {

        private int signScore;
        private int signDays;

        public int getSignScore() {
            return signScore;
        }

        public int getSignDays() {
            return signDays;
        }

        @Override
        public String toString() {
            return "DataBean{" + "signScore=" + signScore +
                    ", signDays=" + signDays +
                    '}';
        }
    }
}
