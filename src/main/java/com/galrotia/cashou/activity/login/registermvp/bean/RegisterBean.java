package com.galrotia.cashou.activity.login.registermvp.bean;

import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;

/**
 * Answer of app/register: errorCode 0 and the new account in data, or the refusal in errorMsg;
 * the same shape as the answer of app/login.
 */
public class RegisterBean extends LoginBean {
}
