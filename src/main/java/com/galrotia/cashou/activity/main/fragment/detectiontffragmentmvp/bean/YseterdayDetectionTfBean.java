/*
 * Carries one response made of a result string, an error code and message, and a nested DataBean
 * with the values of one body measurement record. Every member is a plain field whose getter and
 * setter store and return values unchanged, with no parsing, range checks or defaults beyond
 * Java's own. The two toString methods build readable text for logging, and the outer one embeds
 * the DataBean's text in its own.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean;

import com.galrotia.cashou.common.base.BaseEntry;

import java.io.Serializable;

/**
 * Subclass of BaseEntry whose four fields start at Java defaults, so an unset errorCode reads as 0
 * and an unset result or errorMsg reads as null.
 */
public class YseterdayDetectionTfBean extends BaseEntry {
    private String result;
    private DataBean data;
    private int errorCode;
    /**
     * Only stored here; no method checks errorCode, errorMsg and result against one another.
     */
    private String errorMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns null until setData is called, so callers must check it before reading any
     * measurement.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Implements Serializable so one record can be written with Java serialization; its fields are
     * primitives, a String and an Object, and the Object field must itself be serializable or
     * writing the record fails.
     */
    public static class DataBean implements Serializable{
        /**
         * id
         */
        private int id;
        /**
         * userid
         */
        private int userid;
        /**
         * mesureDate
         */
        private String mesureDate;
        /**
         * weight
         */
        private double weight;
        /**
         * sw
         */
        private double sw;
        /**
         * waterWeight
         */
        private double waterWeight;
        /**
         * muscleWeight
         */
        private double muscleWeight;
        /**
         * boneMuscleWeight
         */
        private double boneMuscleWeight;
        /**
         * boneWeight
         */
        private double boneWeight;
        /**
         * visceralFatPer
         */
        private double visceralFatPer;
        /**
         * fatWeight
         */
        private double fatWeight;
        /**
         * proteinWeight
         */
        private double proteinWeight;
        /**
         * fatPer
         */
        private double fatPer;
        /**
         * score
         */
        private double score;
        /**
         * weightCon
         */
        private double weightCon;
        /**
         * fatCon
         */
        private double fatCon;
        /**
         * muscleCon
         */
        private double muscleCon;
        /**
         * bodyAge
         */
        private double bodyAge;
        /**
         * judgeBody
         */
        private Object judgeBody;
        /**
         * fatLevel
         */
        private double fatLevel;
        /**
         * bmr
         */
        private double bmr;
        /**
         * lbm
         */
        private double lbm;
        /**
         * bmi
         */
        private double bmi;

        /**
         * id and userid are ints that read 0 when never set, like every double field here, so a
         * missing value cannot be told apart from a real zero.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * The measurement date stays a raw String exactly as set; nothing here parses or checks
         * its format.
         */
        public String getMesureDate() {
            return mesureDate;
        }

        public void setMesureDate(String mesureDate) {
            this.mesureDate = mesureDate;
        }

        public double getWeight() {
            return weight;
        }

        /**
         * Setters store any double as given, including negative values or NaN; this class keeps no
         * range or unit rules.
         */
        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getSw() {
            return sw;
        }

        public void setSw(double sw) {
            this.sw = sw;
        }

        public double getWaterWeight() {
            return waterWeight;
        }

        public void setWaterWeight(double waterWeight) {
            this.waterWeight = waterWeight;
        }

        public double getMuscleWeight() {
            return muscleWeight;
        }

        public void setMuscleWeight(double muscleWeight) {
            this.muscleWeight = muscleWeight;
        }

        public double getBoneMuscleWeight() {
            return boneMuscleWeight;
        }

        public void setBoneMuscleWeight(double boneMuscleWeight) {
            this.boneMuscleWeight = boneMuscleWeight;
        }

        public double getBoneWeight() {
            return boneWeight;
        }

        public void setBoneWeight(double boneWeight) {
            this.boneWeight = boneWeight;
        }

        public double getVisceralFatPer() {
            return visceralFatPer;
        }

        public void setVisceralFatPer(double visceralFatPer) {
            this.visceralFatPer = visceralFatPer;
        }

        public double getFatWeight() {
            return fatWeight;
        }

        public void setFatWeight(double fatWeight) {
            this.fatWeight = fatWeight;
        }

        public double getProteinWeight() {
            return proteinWeight;
        }

        public void setProteinWeight(double proteinWeight) {
            this.proteinWeight = proteinWeight;
        }

        public double getFatPer() {
            return fatPer;
        }

        public void setFatPer(double fatPer) {
            this.fatPer = fatPer;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getWeightCon() {
            return weightCon;
        }

        public void setWeightCon(double weightCon) {
            this.weightCon = weightCon;
        }

        public double getFatCon() {
            return fatCon;
        }

        public void setFatCon(double fatCon) {
            this.fatCon = fatCon;
        }

        public double getMuscleCon() {
            return muscleCon;
        }

        public void setMuscleCon(double muscleCon) {
            this.muscleCon = muscleCon;
        }

        public double getBodyAge() {
            return bodyAge;
        }

        public void setBodyAge(double bodyAge) {
            this.bodyAge = bodyAge;
        }

        /**
         * judgeBody is typed Object, so this returns whatever was stored, possibly null; callers
         * must check the runtime type before casting.
         */
        public Object getJudgeBody() {
            return judgeBody;
        }

        public void setJudgeBody(Object judgeBody) {
            this.judgeBody = judgeBody;
        }

        public double getFatLevel() {
            return fatLevel;
        }

        public void setFatLevel(double fatLevel) {
            this.fatLevel = fatLevel;
        }

        public double getBmr() {
            return bmr;
        }

        public void setBmr(double bmr) {
            this.bmr = bmr;
        }

        public double getLbm() {
            return lbm;
        }

        public void setLbm(double lbm) {
            this.lbm = lbm;
        }

        public double getBmi() {
            return bmi;
        }

        /**
         * Each value is independent; the class keeps no link between fields, so setting weight
         * does not change bmi, lbm or any other value.
         */
        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        @Override
        public String toString() {
            // Lists every field in declaration order with mesureDate in single quotes; doubles go
            // through Double.toString, so a weight of 65 prints as weight=65.0 and 0.0001 as
            // 1.0E-4, and judgeBody prints through its own toString or as null.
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
                    ", bmr=" + bmr +
                    ", lbm=" + lbm +
                    ", bmi=" + bmi +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Quotes result and errorMsg, so a null result prints as result='null'; data is appended
        // through DataBean.toString, or as data=null when unset.
        return "YseterdayDetectionTfBean{" +
                "result='" + result + '\'' +
                ", data=" + data +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
