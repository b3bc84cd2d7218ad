package com.galrotia.cashou.activity.login.loginmvp.bean;

/**
 * Answer of app/wxlogin: the account bound to the WeChat user, found or made by its uuid.
 */
public class WeinxinBindBean {

    private int errorCode;
    private String errorMsg;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "WeinxinBindBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * The account as the server keeps it; dataCompletion tells whether the profile is filled in,
     * scale is the hardware type (0 TF, 1 QN).
     */
    public static class DataBean {

        private String nickname;
        private String mobile;
        private int userID;
        private int age;
        private int heigth;
        private boolean dataCompletion;
        private int scale;

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public int getUserID() {
            return userID;
        }

        public int getAge() {
            return age;
        }

        public int getHeigth() {
            return heigth;
        }

        public boolean isDataCompletion() {
            return dataCompletion;
        }

        public int getScale() {
            return scale;
        }

        @Override
        public String toString() {
            return "DataBean{" + "nickname='" + nickname + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", userID=" + userID +
                    ", age=" + age +
                    ", heigth=" + heigth +
                    ", dataCompletion=" + dataCompletion +
                    ", scale=" + scale +
                    '}';
        }
    }
}
