/*
 * Maps the user-center reply onto fields named as the JSON keys: the outer code and message, and a
 * nested DataBean with the profile header and points. Fields absent from the reply keep their Java
 * defaults.
 */
package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean;

/**
 * Answer of app/userCenter: the My page header and the points.
 */
public class UserInfoBean {

    private int errorCode;
    private String errorMsg;
    /**
     * Stays null when the reply has no data object, so readers of getData() must allow for that.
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
        return "UserInfoBean{" + "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * headImg is a path relative to the base URL, birthday yyyy-MM-dd, isSign 1 when today is
     * signed.
     */
    public static class DataBean {

        private String headImg;
        private String nickname;
        private String birthday;
        /**
         * The sum of points, or 0 when the reply omits it.
         */
        private int totalScore;
        /**
         * An int flag, not a boolean, so test it against 1.
         */
        private int isSign;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getIsSign() {
            return isSign;
        }

        @Override
        public String toString() {
            return "DataBean{" + "headImg='" + headImg + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", totalScore=" + totalScore +
                    ", isSign=" + isSign +
                    '}';
        }
    }
}
