/*
 * Keeps the mobile number, verification code and password for one registration and validates them,
 * showing a toast that names the first problem found. The context is used only for those toasts.
 */
package com.galrotia.cashou.activity.login.registermvp.model;

import android.content.Context;

import com.galrotia.cashou.common.utils.CheckPhoneNum;
import com.galrotia.cashou.common.utils.ToastUtils;

/**
 * 注册参数的
 */
public class RegisterParam implements IRegisterParam {

    private Context mBaseContext;
    private String mobile;
    private String verifycode;
    private String password;


    /**
     * Leaves all three fields null; they have to be set before checkUserInput, whose code and
     * password checks call length() on them.
     */
    public RegisterParam(Context mBaseContext) {
        this.mBaseContext = mBaseContext;
    }

    public RegisterParam(String mobile, String verifycode, String password, Context mBaseContext) {
        this.mobile = mobile;
        this.verifycode = verifycode;
        this.password = password;
        this.mBaseContext = mBaseContext;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    /**
     * The checks run in the order phone, code, password and stop at the first failure, so at most
     * one toast appears per call.
     */
    public boolean checkUserInput() {
        boolean isCheckSuccess = false;
        //验证手机号码
        if (checkUserInputPhone()) {
            // 验证验证码
            if (checkValidate()) {
                //验证密码长度不少于六位
                if (checkPassword()) {
                    isCheckSuccess = true;
                }
            }
        }

        return isCheckSuccess;
    }

    @Override
    public boolean checkUserInputPhone() {
        boolean iscanGetMsg = false;

        // An empty string gets the fill-in prompt; anything else, null included, goes on to the
        // format check.
        if (!"".equals(mobile)) {

            if (CheckPhoneNum.isMobileNO(mobile)) {
                iscanGetMsg = true;
            } else {
                ToastUtils.showToast(mBaseContext, "手机号码格式错误");
            }
        } else {
            ToastUtils.showToast(mBaseContext, "请填写手机号！");
        }
        return iscanGetMsg;
    }

    private boolean checkPassword() {
        boolean checkPassWord = false;
        int password_length = password.length();
        // Only a minimum length is enforced: five characters fail, six or more pass.
        if (password_length < 6) {
            ToastUtils.showToast(mBaseContext, "请输入6~12位密码");
        } else {
            checkPassWord = true;
        }

        return checkPassWord;
    }

    private boolean checkValidate() {
        boolean checkValidate = false;
        // The code must be exactly five characters long; for example, 4 or 6 characters both fail.
        if (verifycode.length() != 5) {
            ToastUtils.showToast(mBaseContext, "验证码输入有误");
        } else {
            checkValidate = true;
        }
        return checkValidate;
    }
}
