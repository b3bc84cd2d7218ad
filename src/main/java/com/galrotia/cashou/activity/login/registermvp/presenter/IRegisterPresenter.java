/*
 * Registration actions the screen calls: check that a number is free, request an SMS code, and
 * submit the registration.
 */
package com.galrotia.cashou.activity.login.registermvp.presenter;

public interface IRegisterPresenter {

    public void getVerifycodeFromService(String mobile);

    public boolean checkPhoneEnable(String mobile);

    public void registerToService(String mobile,String authCode,String password);


}
