package com.galrotia.cashou.activity.login.findpswmvp.bean;

import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;

/**
 * Answer of app/findPassword: errorCode 0 and the account in data, or the refusal in errorMsg;
 * the same shape as the answer of app/login.
 */
public class FindPswBean extends LoginBean {
}
