/*
 * Results the reset screen's presenter reports back: the verification code, the reset, a follow-up
 * login and the phone check. Each arrives as a bean, an int or an error message.
 */
package com.galrotia.cashou.activity.login.findpswmvp.view;

import com.galrotia.cashou.activity.login.findpswmvp.bean.FindPswBean;
import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;

public interface IFindPswView {

    void getVerifycodeSuccess(VerifycodeBean value);

    void findPswSuccess(FindPswBean result);

    void findPswLoginSuccess(LoginBean value);

    void findPswLoginWrror(LoginBean value);

    void findPswError(String error);

    void checkPhoneEnableSuccess(int result);

    void checkPhoneEnableError(String error);
}
