package com.galrotia.cashou.activity.friendcyc.materials.bean;

/**
 * Response of app/materialpraise, which toggles the user's praise of a material. errorCode 0 is
 * success; then ispraise is 1 when the user now praises it and 0 when the praise was taken back.
 */
public class MaterialsAddPraiseBean {

    private int errorCode;
    private String errorMsg;
    private int ispraise;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getIspraise() {
        return ispraise;
    }

    @Override
    public String toString() {
        return "MaterialsAddPraiseBean{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", ispraise=" + ispraise +
                '}';
    }
}
