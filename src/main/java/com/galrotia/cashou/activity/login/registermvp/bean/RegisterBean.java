package com.galrotia.cashou.activity.login.registermvp.bean;

/**
 * Answer of app/register: errorCode 0 and the new account in data, or the refusal in errorMsg.
 */
public class RegisterBean {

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
        return "RegisterBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * The account as the server keeps it. gender is "MALE" or "FEMALE", headImg a path relative
     * to the base URL, dataCompletion tells whether the profile is filled in (else the personal-info
     * screen opens), scale the hardware type (0 TF, 1 QN).
     */
    public static class DataBean {

        private String nickname;
        private String mobile;
        private int userID;
        private String gender;
        private int age;
        private int heigth;
        private String headImg;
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

        public String getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public int getHeigth() {
            return heigth;
        }

        public String getHeadImg() {
            return headImg;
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
                    ", gender='" + gender + '\'' +
                    ", age=" + age +
                    ", heigth=" + heigth +
                    ", headImg='" + headImg + '\'' +
                    ", dataCompletion=" + dataCompletion +
                    ", scale=" + scale +
                    '}';
        }
    }
}
