/*
 * Entry points for password login and Wechat login.
 */
package com.galrotia.cashou.activity.login.loginmvp.presenter;

public interface ILoginPresenter {
    void excuteLogin(String mobile,String psw);

    void excuteWeixinLogin();
}
