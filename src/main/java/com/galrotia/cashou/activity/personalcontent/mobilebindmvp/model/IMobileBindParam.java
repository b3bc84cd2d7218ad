/*
 * Holds the phone number and SMS code entered for binding, plus a check of the typed number.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model;

public interface IMobileBindParam {
    public String getMobile();

    public void setMobile(String mobile);

    public String getVerifycode();

    public void setVerifycode(String verifycode);

    public boolean checkUserInputPhone();
}
