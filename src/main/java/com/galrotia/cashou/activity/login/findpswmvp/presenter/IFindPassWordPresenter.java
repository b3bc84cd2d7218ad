/*
 * Operations the password-reset screen asks of its presenter: phone check, SMS code request,
 * password reset and login.
 */
package com.galrotia.cashou.activity.login.findpswmvp.presenter;

public interface IFindPassWordPresenter {

    boolean checkPhoneEnable(String phoneNum);

    void getVerifycodeFromService(String phoneNum);
    void findPassWord(String phone, String validate, String password, String passwordCheck);
    void login(String phone, String password);


}
