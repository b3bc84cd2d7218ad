/*
 * Declares the callbacks a register screen receives, each as a success or an error: requesting a
 * verification code, registering, and checking whether a phone number may be used.
 */
package com.galrotia.cashou.activity.login.registermvp.view;

import com.galrotia.cashou.activity.login.registermvp.bean.RegisterBean;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;

public interface IRegisterView {
    //验证码
    void getVerifycodeSuccess(VerifycodeBean value);

    void getVerifycodeError(int error);

    //注册
    void RegisterSuccess(RegisterBean registerBean);

    void RegisterError(String error);

    //校验手机号是否已被注册
    void checkPhoneEnableSuccess(int result);

    void checkPhoneEnableError(String errorMsg);
}
