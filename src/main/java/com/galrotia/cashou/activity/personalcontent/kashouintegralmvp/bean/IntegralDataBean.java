/*
 * Holds the response of the integral-data request as nested plain objects: top-level result, error
 * and available-score fields, plus sign, share and evaluation sub-objects. The presenter reads
 * errorCode, treating 0 as success, before handing the whole object to the view. SignMapBean adds
 * String getters beside its int getters. Each class's toString spells out its fields, which the
 * presenter logs on every response.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean;

import java.util.List;

public class IntegralDataBean {

    private String result;
    private DataBean data;
    private SignMapBean signMap;
    private ShareMapBean shareMap;
    /**
     * This is a primitive int, so an instance whose value was never set reads 0.
     */
    private int availScore;
    /**
     * Defaults to 0 when never set, and 0 is the value the presenter treats as success.
     */
    private int errorCode;
    private EvalMapBean evalMap;
    private String errorMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public SignMapBean getSignMap() {
        return signMap;
    }

    public void setSignMap(SignMapBean signMap) {
        this.signMap = signMap;
    }

    public ShareMapBean getShareMap() {
        return shareMap;
    }

    public void setShareMap(ShareMapBean shareMap) {
        this.shareMap = shareMap;
    }

    public int getAvailScore() {
        return availScore;
    }

    public void setAvailScore(int availScore) {
        this.availScore = availScore;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public EvalMapBean getEvalMap() {
        return evalMap;
    }

    public void setEvalMap(EvalMapBean evalMap) {
        this.evalMap = evalMap;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


    /**
     * Nested beans are rendered through their own toString. A null sub-object prints as null.
     */
    @Override
    public String toString() {
        return "IntegralDataBean{" +
                "result='" + result + '\'' +
                ", data=" + data +
                ", signMap=" + signMap +
                ", shareMap=" + shareMap +
                ", availScore=" + availScore +
                ", errorCode=" + errorCode +
                ", evalMap=" + evalMap +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * Declares no fields, so it carries nothing beyond being present or null.
     */
    public static class DataBean {

    }

    /**
     * Sign-in figures. Each of the four int fields has a String getter as well as its int getter.
     */
    public static class SignMapBean {

        private int extraScore;
        private int signDays;
        private String signDate;
        private int signScore;
        private int counts;

        public int getExtraScore() {
            return extraScore;
        }

        /**
         * Returns the decimal text of the field, e.g. 15 gives "15". An unset field gives "0", and
         * the other String getters behave the same way.
         */
        public String getExtraScoreString() {
            return String.valueOf(extraScore);
        }

        public void setExtraScore(int extraScore) {
            this.extraScore = extraScore;
        }

        public int getSignDays() {
            return signDays;
        }

        public String getSignDaysString() {
            return String.valueOf(signDays);
        }

        public void setSignDays(int signDays) {
            this.signDays = signDays;
        }

        public int getSignScore() {
            return signScore;
        }

        public String getSignScoreString() {
            return String.valueOf(signScore);
        }

        public void setSignScore(int signScore) {
            this.signScore = signScore;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public int getCounts() {
            return counts;
        }

        public String getCountsString() {
            return String.valueOf(counts);
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        /**
         * Wraps even the int values in single quotes, e.g. signDays 7 prints as signDays='7'.
         */
        @Override
        public String toString() {
            return "SignMapBean{" +
                    "extraScore='" + extraScore + '\'' +
                    ", signDays='" + signDays + '\'' +
                    ", signDate='" + signDate + '\'' +
                    ", signScore='" + signScore + '\'' +
                    ", counts='" + counts + '\'' +
                    '}';
        }
    }

    /**
     * shareScore is kept as a String while the two counts are ints, so it reads null when unset
     * whereas the counts read 0.
     */
    public static class ShareMapBean {

        private int shareCount;
        private int shareTotalNum;
        private String shareScore;

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getShareTotalNum() {
            return shareTotalNum;
        }

        public void setShareTotalNum(int shareTotalNum) {
            this.shareTotalNum = shareTotalNum;
        }

        public String getShareScore() {
            return shareScore;
        }

        public void setShareScore(String shareScore) {
            this.shareScore = shareScore;
        }

        @Override
        public String toString() {
            return "ShareMapBean{" +
                    "shareCount='" + shareCount + '\'' +
                    ", shareTotalNum='" + shareTotalNum + '\'' +
                    ", shareScore='" + shareScore + '\'' +
                    '}';
        }
    }

    /**
     * evalDays is a String, and evaObjs stays null until set, so callers iterating it must check
     * for null.
     */
    public static class EvalMapBean {

        private String evalDays;
        private List<EvaObjsBean> evaObjs;

        public String getEvalDays() {
            return evalDays;
        }

        public void setEvalDays(String evalDays) {
            this.evalDays = evalDays;
        }

        public List<EvaObjsBean> getEvaObjs() {
            return evaObjs;
        }

        public void setEvaObjs(List<EvaObjsBean> evaObjs) {
            this.evaObjs = evaObjs;
        }

        @Override
        public String toString() {
            return "EvalMapBean{" +
                    "evalDays='" + evalDays + '\'' +
                    ", evaObjs=" + evaObjs +
                    '}';
        }

        /**
         * One evaluated day, holding its day count and a score stored as a double. A whole score
         * of 5 therefore prints as 5.0 in toString.
         */
        public static class EvaObjsBean {

            private double evalScore;
            private int days;

            public double getEvalScore() {
                return evalScore;
            }

            public void setEvalScore(double evalScore) {
                this.evalScore = evalScore;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            @Override
            public String toString() {
                return "EvaObjsBean{" +
                        "evalScore=" + evalScore +
                        ", days=" + days +
                        '}';
            }
        }
    }
}
