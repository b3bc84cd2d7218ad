/*
 * Stores the mobile number and password for one login attempt and validates them. For the first
 * rule that fails, it shows a toast through the context passed in.
 */
package com.galrotia.cashou.activity.login.loginmvp.model;

import android.content.Context;

import com.galrotia.cashou.common.utils.CheckPhoneNum;
import com.galrotia.cashou.common.utils.ToastUtils;

public class LoginParam  implements ILoginParam {
    private String mobile;
    private String password;
    private Context mBaseContext;

    public  LoginParam(Context mContext){
        this.mBaseContext=mContext;
    };

    @Override
    public boolean checkUserInput(){
        // The && short-circuits: if the phone check fails, checkPassword is never called, so at
        // most one toast appears. For example, a bad number together with a short password reports
        // only the number.
        boolean  isChekSucess=false;

        if(checkUserInputPhone()&&checkPassword()){
            isChekSucess=true;
        }

        return isChekSucess;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public  void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public  void setPassword(String password) {
        this.password = password;
    }

    //手机号验证
    public  boolean checkUserInputPhone(){
        boolean check=false;
        // Only the empty string counts as missing. Any other text goes to CheckPhoneNum.isMobileNO
        // for the format check.
        if(!"".equals(mobile)){
            if(CheckPhoneNum.isMobileNO(mobile)){
                check=true;
            }else {
                check=false;
                ToastUtils.showToast(mBaseContext,"手机号码格式错误");
            }
        }else {
            check=false;
            ToastUtils.showToast(mBaseContext,"请填写手机号！");
        }
        return check;

    }

    /**
     * 密码检查
     */
    private boolean checkPassword() {
        boolean check = false;
        // Six characters is the minimum: "12345" fails with a toast, "123456" passes.
        if (password.length() >= 6) {
            check = true;
        } else {
            check = false;
            ToastUtils.showToast(mBaseContext, "密码长度不能小于六位");
        }
        return check;
    }
}
