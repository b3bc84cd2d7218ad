package com.galrotia.cashou.activity.friendcyc.friendcycdatil.model;

/**
 * Response of app/addreport. errorCode 0 is success; then report "0" means the report was taken
 * and any other value that this user had already reported the post.
 */
public class ReportBean {

    private int errorCode;
    private String errorMsg;
    private String report;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getReport() {
        return report;
    }

    @Override
    public String toString() {
        return "ReportBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", report='" + report + '\'' +
                '}';
    }
}
