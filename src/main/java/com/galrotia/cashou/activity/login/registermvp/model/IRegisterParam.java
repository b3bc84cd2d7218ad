/*
 * Holder for the registration fields (mobile, code, password) plus checks that validate them
 * before a request is sent; each check returns true when its rules pass.
 */
package com.galrotia.cashou.activity.login.registermvp.model;

public interface IRegisterParam {

    public String getMobile();

    public void setMobile(String mobile);

    public String getVerifycode();

    public void setVerifycode(String verifycode);

    public String getPassword();

    public void setPassword(String password);

    public boolean checkUserInput();

    public boolean checkUserInputPhone();

}
