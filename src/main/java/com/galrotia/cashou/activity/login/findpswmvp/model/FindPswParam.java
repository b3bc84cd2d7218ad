/*
 * Holds the phone number, password, its confirmation and SMS code for the password-reset flow, and
 * validates them, showing a toast for the first rule that fails. The presenter fills the fields
 * through the setters, then calls checkUserInputPhone or checkUserInput.
 */
package com.galrotia.cashou.activity.login.findpswmvp.model;

import android.content.Context;

import com.galrotia.cashou.common.utils.CheckPhoneNum;
import com.galrotia.cashou.common.utils.ToastUtils;

public class FindPswParam implements IFindPswParam {

    private String mobile;
    private String password;
    private String passwordCheck;
    private String verifycode;
    private Context mBaseContext;

    public FindPswParam(Context context){
        mBaseContext = context;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String psw) {
        password = psw;
    }

    @Override
    public String getPasswordCheck() {
        return passwordCheck;
    }

    @Override
    public void setPasswordCheck(String pswCheck) {
        passwordCheck = pswCheck;
    }

    @Override
    public String getVerifycode() {
        return verifycode;
    }

    @Override
    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    @Override
    public boolean checkUserInput() {
        boolean flag = false;

        // The && chain stops at the first failure, so checks run in the order phone, code,
        // password, confirmation, and at most one toast is shown.
        if (checkUserInputPhone() && checkValidate() && checkPassword() && checkPasswordCheck()){
            flag = true;
        }

        return flag;
    }

    @Override
    public boolean checkUserInputPhone(){
        boolean flag = false;
        // An empty number gets the fill-in toast; a non-empty one must pass
        // CheckPhoneNum.isMobileNO.
        if (!"".equals(mobile)){
            if (CheckPhoneNum.isMobileNO(mobile)){
                flag = true;
            }else {
                ToastUtils.showToast(mBaseContext,"手机号码格式错误");
                flag = false;
            }
        }else {
            ToastUtils.showToast(mBaseContext,"请填写手机号！");
            flag = false;
        }
        return flag;
    }

    private boolean checkPassword(){
        boolean flag = false;
        // Rejects passwords shorter than 6 characters, e.g. "12345".
        if (password.length() < 6){
            ToastUtils.showToast(mBaseContext,"请输入6~12位密码");
            flag = false;
        }else {
            flag = true;
        }
    return flag;
}

    private boolean checkPasswordCheck(){
        boolean flag = false;
        // The confirmation must equal the password exactly, case included.
        if (! password.equals(passwordCheck)){
            ToastUtils.showToast(mBaseContext,"两次输入的密码不一样，请重新输入！");
            flag = false;
        }else {
            flag = true;
        }
        return flag;
    }

    private boolean checkValidate(){
        boolean flag = false;
        // The code must be exactly 5 characters; both 4 and 6 are rejected.
        if (verifycode.length() != 5){
            ToastUtils.showToast(mBaseContext,"验证码输入有误");
            flag = false;
        }else {
            flag = true;
        }
        return flag;
    }
}
