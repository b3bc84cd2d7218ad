/*
 * Response holder for the share reward request: a result text, an error code and message, the
 * share counts, the points awarded and an empty nested data type. Every field has a plain getter
 * and setter, and toString joins them all for logging.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.model;

public class QnShareIntegralBean {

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

    /**
     * DataBean declares no fields, so a parsed data object carries nothing and prints with
     * Object's default toString.
     */
    public static class DataBean {
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are printed bare; a null result or
        // errorMsg prints as 'null' inside the quotes.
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
}
