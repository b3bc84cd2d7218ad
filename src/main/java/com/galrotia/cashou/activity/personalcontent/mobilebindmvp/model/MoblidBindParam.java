/*
 * Holds the phone-binding input and validates it against the user's entries, showing a toast for
 * each failed check. The presenter keeps one instance: it sets the mobile before each check and
 * stores the SMS code the server returns.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model;

import android.content.Context;

import com.galrotia.cashou.common.utils.CheckPhoneNum;
import com.galrotia.cashou.common.utils.ToastUtils;

public class MoblidBindParam implements IMobileBindParam {
    private String mobile;
    private String verifycode;
    private String password;


    /**
     * Used only as the context for the validation toasts.
     */
    private Context mBaseContext;

    public MoblidBindParam(Context context) {

        this.mBaseContext = context;
    }

    public MoblidBindParam(String mobile, String verifycode, String password, Context context) {
        this.mobile = mobile;
        this.verifycode = verifycode;
        this.mBaseContext = context;
    }



    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns true only when the number is non-empty and passes CheckPhoneNum. Otherwise it shows
     * a toast and returns false.
     */
    @Override
    public boolean checkUserInputPhone() {
        boolean result;
        // Only the empty string counts as missing here, so a null mobile is passed on to
        // CheckPhoneNum.
        if (!"".equals(mobile)) {
            if ((CheckPhoneNum.isMobileNO(mobile))) {
                result = true;
            } else {
                ToastUtils.showToast(mBaseContext, "手机号码不正确");
                result = false;
            }
        } else {
            ToastUtils.showToast(mBaseContext, "请填写手机号！");
            result = false;
        }

        return result;
    }

    private boolean checkPassword() {
        boolean result;
        // For example, a five-character password fails and a six-character password passes.
        if (password.length() < 6) {
            ToastUtils.showToast(mBaseContext, "密码长度不能小于六位");
            result = false;
        } else {
            result = true;
        }
        return result;

    }

    @Override
    public String getVerifycode() {
        return verifycode;
    }

    @Override
    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    private boolean checkValidate() {
        boolean result;
        // Exactly five characters are accepted, so "1234" and "123456" both fail.
        if (verifycode.length() != 5) {
            ToastUtils.showToast(mBaseContext, "验证码输入有误");
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
