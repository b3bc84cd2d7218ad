/*
 * Maps the profile-save reply: code and message outside, and the saved profile in a nested
 * DataBean whose fields are named as the JSON keys. Missing keys leave null for strings and 0 for
 * numbers.
 */
package com.galrotia.cashou.activity.personalcontent.personalinfomvp;

/**
 * Answer of app/changeUserInfo: the profile as saved.
 */
public class PersonalSubmitBean {

    private int errorCode;
    private String errorMsg;
    /**
     * Null when the reply has no data object.
     */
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
        return "PersonalSubmitBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * gender is "MALE" or "FEMALE", birthday yyyy-MM-dd, scale the hardware type (0 TF, 1 QN).
     */
    public static class DataBean {

        private String nickname;
        private String gender;
        /**
         * Spelled as the server's key; renaming it without a serialized-name mapping would leave
         * the height at 0.
         */
        private int heigth;
        private String birthday;
        /**
         * Sent next to birthday, and nothing here derives one from the other.
         */
        private int age;
        private int scale;

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public int getHeigth() {
            return heigth;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getAge() {
            return age;
        }

        public int getScale() {
            return scale;
        }

        @Override
        public String toString() {
            return "DataBean{" + "nickname='" + nickname + '\'' +
                    ", gender='" + gender + '\'' +
                    ", heigth=" + heigth +
                    ", birthday='" + birthday + '\'' +
                    ", age=" + age +
                    ", scale=" + scale +
                    '}';
        }
    }
}
