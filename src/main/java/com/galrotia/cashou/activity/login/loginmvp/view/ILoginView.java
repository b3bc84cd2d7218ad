/*
 * Callbacks a login presenter uses to hand results back to the screen: one success path and one
 * error path each for password login and weixin login.
 */
package com.galrotia.cashou.activity.login.loginmvp.view;

import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;
import com.galrotia.cashou.activity.login.loginmvp.bean.WeinxinBindBean;

public interface ILoginView {

    public void loginError(String errorMsg);

    public void loginSuccess(LoginBean value);

    public void weixinLoginSuccess(WeinxinBindBean value);

    public void weixinLoginError(String errorMsg);

}
