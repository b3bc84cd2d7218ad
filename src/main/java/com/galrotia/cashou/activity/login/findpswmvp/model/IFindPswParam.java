/*
 * Accessors for the password-reset form fields, plus checks of the whole form and of the phone
 * number alone.
 */
package com.galrotia.cashou.activity.login.findpswmvp.model;

public interface IFindPswParam {

    String getMobile();
    void setMobile(String mobile);
    String getPassword();
    void setPassword(String psw);
    String getPasswordCheck();
    void setPasswordCheck(String pswCheck);
    String getVerifycode();
    void setVerifycode(String verifycode);
    boolean checkUserInput();
    boolean checkUserInputPhone();
}
