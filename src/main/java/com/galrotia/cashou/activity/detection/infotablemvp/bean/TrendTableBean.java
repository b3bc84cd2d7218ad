/*
 * Holds one response of the trend-table request: a result string, an error code and message, and a
 * list of per-measurement DataBean records. InfoTablePresenterImp treats errorCode 0 as success
 * and hands the whole bean to the view, otherwise it shows errorMsg as a toast. Every getter and
 * setter stores or returns the field as is with no checks, so any object field may be null when
 * unset and the numeric-looking measurements stay strings.
 */
package com.galrotia.cashou.activity.detection.infotablemvp.bean;

import java.util.List;

public class TrendTableBean {

    private String result;
    /**
     * Defaults to 0 when never set, which is the value the presenter reads as success, so a bean
     * without an error code counts as a success.
     */
    private int errorCode;
    /**
     * Shown to the user as a toast whenever errorCode is not 0.
     */
    private String errorMsg;
    /**
     * May be null; nothing here replaces a missing list with an empty one, so callers should check
     * before iterating.
     */
    private List<DataBean> data;

    /**
     * Nothing in this class gives result a meaning; the presenter decides success from errorCode
     * alone.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Used for logging and also as the error text passed to the view on a nonzero code. result
        // and errorMsg are quoted, and data is printed through List.toString, which calls
        // DataBean.toString for each record.
        return "TrendTableBean{" +
                "result='" + result + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One measurement record. All measurement values are strings, so any arithmetic or sorting
     * needs parsing first, and empty or non-numeric values must be handled by the caller.
     */
    public static class DataBean {

        /**
         * id, userid and judgeBody are typed Object, so whatever value is assigned is kept without
         * conversion and callers must check its runtime type before use.
         */
        private Object id;
        private Object userid;
        /**
         * Kept as given; nothing here parses or validates the date.
         */
        private String mesureDate;
        private String weight;
        private String sw;
        private String waterWeight;
        private String muscleWeight;
        private String boneMuscleWeight;
        private String boneWeight;
        private String visceralFatPer;
        private String fatWeight;
        private String proteinWeight;
        private String fatPer;
        private String score;
        private String weightCon;
        private String fatCon;
        private String muscleCon;
        private String bodyAge;
        private Object judgeBody;
        private String fatLevel;
        /**
         * The only primitive field, so it reads 0 rather than null when unset.
         */
        private int empty;
        private String lbm;
        private String bmi;
        private String bmr;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public String getMesureDate() {
            return mesureDate;
        }

        public void setMesureDate(String mesureDate) {
            this.mesureDate = mesureDate;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSw() {
            return sw;
        }

        public void setSw(String sw) {
            this.sw = sw;
        }

        public String getWaterWeight() {
            return waterWeight;
        }

        public void setWaterWeight(String waterWeight) {
            this.waterWeight = waterWeight;
        }

        public String getMuscleWeight() {
            return muscleWeight;
        }

        public void setMuscleWeight(String muscleWeight) {
            this.muscleWeight = muscleWeight;
        }

        public String getBoneMuscleWeight() {
            return boneMuscleWeight;
        }

        public void setBoneMuscleWeight(String boneMuscleWeight) {
            this.boneMuscleWeight = boneMuscleWeight;
        }

        public String getBoneWeight() {
            return boneWeight;
        }

        public void setBoneWeight(String boneWeight) {
            this.boneWeight = boneWeight;
        }

        public String getVisceralFatPer() {
            return visceralFatPer;
        }

        public void setVisceralFatPer(String visceralFatPer) {
            this.visceralFatPer = visceralFatPer;
        }

        public String getFatWeight() {
            return fatWeight;
        }

        public void setFatWeight(String fatWeight) {
            this.fatWeight = fatWeight;
        }

        public String getProteinWeight() {
            return proteinWeight;
        }

        public void setProteinWeight(String proteinWeight) {
            this.proteinWeight = proteinWeight;
        }

        public String getFatPer() {
            return fatPer;
        }

        public void setFatPer(String fatPer) {
            this.fatPer = fatPer;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getWeightCon() {
            return weightCon;
        }

        public void setWeightCon(String weightCon) {
            this.weightCon = weightCon;
        }

        public String getFatCon() {
            return fatCon;
        }

        public void setFatCon(String fatCon) {
            this.fatCon = fatCon;
        }

        public String getMuscleCon() {
            return muscleCon;
        }

        public void setMuscleCon(String muscleCon) {
            this.muscleCon = muscleCon;
        }

        public String getBodyAge() {
            return bodyAge;
        }

        public void setBodyAge(String bodyAge) {
            this.bodyAge = bodyAge;
        }

        public Object getJudgeBody() {
            return judgeBody;
        }

        public void setJudgeBody(Object judgeBody) {
            this.judgeBody = judgeBody;
        }

        public String getFatLevel() {
            return fatLevel;
        }

        public void setFatLevel(String fatLevel) {
            this.fatLevel = fatLevel;
        }

        public int getEmpty() {
            return empty;
        }

        public void setEmpty(int empty) {
            this.empty = empty;
        }

        public String getLbm() {
            return lbm;
        }

        public void setLbm(String lbm) {
            this.lbm = lbm;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getBmr() {
            return bmr;
        }

        public void setBmr(String bmr) {
            this.bmr = bmr;
        }

        @Override
        public String toString() {
            // Only mesureDate is quoted; the other values are printed bare, so a null field and
            // the text "null" look the same in the output.
            return "DataBean{" +
                    "id=" + id +
                    ", userid=" + userid +
                    ", mesureDate='" + mesureDate + '\'' +
                    ", weight=" + weight +
                    ", sw=" + sw +
                    ", waterWeight=" + waterWeight +
                    ", muscleWeight=" + muscleWeight +
                    ", boneMuscleWeight=" + boneMuscleWeight +
                    ", boneWeight=" + boneWeight +
                    ", visceralFatPer=" + visceralFatPer +
                    ", fatWeight=" + fatWeight +
                    ", proteinWeight=" + proteinWeight +
                    ", fatPer=" + fatPer +
                    ", score=" + score +
                    ", weightCon=" + weightCon +
                    ", fatCon=" + fatCon +
                    ", muscleCon=" + muscleCon +
                    ", bodyAge=" + bodyAge +
                    ", judgeBody=" + judgeBody +
                    ", fatLevel=" + fatLevel +
                    ", empty=" + empty +
                    ", lbm=" + lbm +
                    ", bmi=" + bmi +
                    ", bmr=" + bmr +
                    '}';
        }
    }
}
