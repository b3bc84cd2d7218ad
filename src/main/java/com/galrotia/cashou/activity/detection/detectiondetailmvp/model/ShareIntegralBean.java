/*
 * Holds a share-points response: a result string, an error code and message, share counts, a share
 * score and a nested data object. The class has only accessors and a toString, so each field holds
 * whatever the caller or a deserializer last set, with 0 or null when nothing was set.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.model;

public class ShareIntegralBean {


    private String result;
    private DataBean data;
    private int shareTotalNum;
    private int errorCode;
    private int shareNum;
    private int shareScore;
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

    public int getShareTotalNum() {
        return shareTotalNum;
    }

    public void setShareTotalNum(int shareTotalNum) {
        this.shareTotalNum = shareTotalNum;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareScore() {
        return shareScore;
    }

    public void setShareScore(int shareScore) {
        this.shareScore = shareScore;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Joins every field in declaration order and quotes the two strings. data prints through
        // DataBean's inherited Object.toString because DataBean has no override, and a null data
        // prints as null.
        return "ShareIntegralBean{" +
                "result='" + result + '\'' +
                ", data=" + data +
                ", shareTotalNum=" + shareTotalNum +
                ", errorCode=" + errorCode +
                ", shareNum=" + shareNum +
                ", shareScore=" + shareScore +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * DataBean declares no members, so getData returns either null or an instance with no state of
     * its own.
     */
    public static class DataBean {
    }
}
