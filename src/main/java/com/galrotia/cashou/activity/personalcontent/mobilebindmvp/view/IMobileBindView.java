/*
 * Callbacks through which the phone-binding screen receives the results of three requests: the
 * bound-number check, the verification-code request and the bind request. Each has a success
 * callback taking a result bean and an error callback.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.view;

import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.CheckBindMobileBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.MobileBindBean;

public interface IMobileBindView {

    public void getVerifycodeSuccess(VerifycodeBean value);

    public void getVerifycodeError(int error);

    public void bindMobileSuccess(MobileBindBean value);

    public void bindMobileError(int error);

    public void checkBindPhoneError(String error);

    public void checkBindPhoneSuccess(CheckBindMobileBean value);
}
