/*
 * Holds one response: a text result, an error code with its message, an EvalResultBean with a
 * score and a day count as strings, and a DataBean with the body figures. The classes only store
 * and return values, with no checks or conversions. Only DataBean is marked Serializable here.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean;

import com.galrotia.cashou.common.base.BaseEntry;

import java.io.Serializable;

public class YseterdayDetectionQnBean extends BaseEntry {

    /**
     * result is text while errorCode is a number; nothing here ties them together, so callers
     * check each one themselves.
     */
    private String result;
    /**
     * evalResult and data stay null until set, so callers must check them before reading their
     * fields.
     */
    private EvalResultBean evalResult;
    private DataBean data;
    /**
     * A primitive, so an absent code reads as 0 and can't be told apart from a real 0.
     */
    private int errorCode;
    private String errorMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public EvalResultBean getEvalResult() {
        return evalResult;
    }

    public void setEvalResult(EvalResultBean evalResult) {
        this.evalResult = evalResult;
    }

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
     * Score and days stay strings here; callers that compute with them must parse them and handle
     * null or non-numeric text themselves.
     */
    public static class EvalResultBean {

        private String evaluateScore;
        private String evaluateDays;

        public String getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(String evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public String getEvaluateDays() {
            return evaluateDays;
        }

        public void setEvaluateDays(String evaluateDays) {
            this.evaluateDays = evaluateDays;
        }
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field makes data written with the older shape fail to read back with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable { /* 序列化 可以通过序列化的方法,将对象转为二进制流,进行存储或网络传输 */

        private int userid;
        /**
         * Kept as a plain string; no date format is checked here.
         */
        private String mesureDate;
        /**
         * The double figures from here down default to 0.0 when unset, so a zero can mean either a
         * missing value or a real zero reading.
         */
        private double weight;
        private double sw;
        private double bmi;
        private double lbm;
        private double bmr;
        private double waterWeight;
        private double muscleWeight;
        private double boneMuscleWeight;
        private double boneWeight;
        private double visceralFatPer;
        private double fatWeight;
        private double proteinWeight;
        private double fatPer;
        /**
         * score is a double, while EvalResultBean keeps its own score as a string; nothing here
         * copies or converts between them.
         */
        private double score;
        private double weightCon;
        private double fatCon;
        private double muscleCon;
        private double bodyAge;
        /**
         * Typed as Object, so its runtime value must itself be serializable, or writing a DataBean
         * throws NotSerializableException.
         */
        private Object judgeBody;
        private double fatLevel;
        private String scale;
        /**
         * empty is an int, not a boolean; this class does not restrict it to any set of values.
         */
        private int empty;
        private int id;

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

        public String getMesureDate() {
            return mesureDate;
        }

        public void setMesureDate(String mesureDate) {
            this.mesureDate = mesureDate;
        }

        public double getWeight() {
            return weight;
        }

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
         * Returns whatever object was stored, so callers must check its type before casting.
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

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public int getEmpty() {
            return empty;
        }

        public void setEmpty(int empty) {
            this.empty = empty;
        }

        /**
         * The bmi, bmr and lbm accessors sit after the rest but behave the same way, each pair
         * touching only its own field.
         */
        public double getBmi() {
            return bmi;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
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
    }
}
