/*
 * Presenter actions for binding a phone: check the number, request an SMS code, and bind.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.presenter;

public interface IMobileBindPresenter {
    public void checkBindPhone(String mobile);
    public void getVerifycodeFromService(String mobile);
    void bindMobile(String mobile, String verifyCode);
}
