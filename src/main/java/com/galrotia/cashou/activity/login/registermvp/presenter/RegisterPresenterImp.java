/*
 * Runs the registration flow against the server. Each public method first validates input through
 * the shared RegisterParam. It then builds a JSON string holding the mobile, a time value and an
 * MD5 sign over the app key plus that time, and sends it through a Retrofit RequestServes call on
 * the io scheduler. The answer is handled on the main thread and reported to the IRegisterView and
 * by toasts. The RegisterParam also carries state between calls: registerToService compares the
 * user's input against the number set by the last check or code request and the code the server
 * returned.
 */
package com.galrotia.cashou.activity.login.registermvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.login.registermvp.bean.PhoneEnableBean;
import com.galrotia.cashou.activity.login.registermvp.bean.RegisterBean;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;
import com.galrotia.cashou.activity.login.registermvp.model.IRegisterParam;
import com.galrotia.cashou.activity.login.registermvp.model.RegisterParam;
import com.galrotia.cashou.activity.login.registermvp.view.IRegisterView;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.retrofit.RequestServes;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MD5Utils;
import com.galrotia.cashou.common.utils.NativeHelper;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.TimeUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册业务实现
 */
public class RegisterPresenterImp implements IRegisterPresenter {

    private String TAG = RegisterPresenterImp.class.getSimpleName();

    private Context mBaseContext;
    /**
     * Shared by all three calls; it remembers the last mobile number and the code returned by the
     * server, not just the current input.
     */
    private IRegisterParam paramModel;
    private IRegisterView registerView;
    //手机号是否可注册
    private boolean isPhoneEnable = false;

    /**
     * The view is kept for the callbacks from network responses, which arrive later on the main
     * thread.
     */
    public RegisterPresenterImp(Context mBaseContext, IRegisterView view) {
        this.mBaseContext = mBaseContext;
        paramModel = new RegisterParam(mBaseContext);
        registerView = view;
    }


    /**
     * Starts the availability request and returns at once with the flag left by an earlier answer,
     * so this request's own result reaches the caller only through checkPhoneEnableSuccess and
     * later flag reads. A first call returns false; when the number fails the format check, no
     * request is sent and the old flag is returned.
     */
    @Override
    public boolean checkPhoneEnable(String mobile) {
        // Storing the number here also makes it the one registerToService later compares against,
        // even when the format check below fails.
        paramModel.setMobile(mobile);
        if (paramModel.checkUserInputPhone()) {
            String time = TimeUtils.getTime();
            // The sign is the MD5 of the app key followed by the time string, so it is recomputed
            // for each request together with the time sent alongside it.
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("mobile", mobile);
            paramMap.put("sign", sign);
            paramMap.put("time", time);
            String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "checkPhoneEnable param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            // subscribeOn moves the network call off the main thread; observeOn brings the
            // callbacks back to it so the view and toasts can be used.
            request.checkPhoneEnableToService(param).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Observer<PhoneEnableBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PhoneEnableBean value) {
                            LogUtils.e("checkPhoneEnable", "value" + value.toString());
                            // A non-zero errorCode shows the code and message in a toast and
                            // leaves the flag unchanged.
                            if (value.getErrorCode() == 0) {

                                // A value of '1' means the number is already registered: the view
                                // gets 1 and the flag goes false. A value of '0' means the number
                                // is free: the view gets 0 and the flag goes true. Any other value
                                // changes nothing.
                                if (value.getIsexist().equals("1")) {
                                    registerView.checkPhoneEnableSuccess(1);
                                    ToastUtils.showToast(mBaseContext, "您的手机号已注册，不能重复注册");
                                    setPhoneEnable(false);
                                } else if (value.getIsexist().equals("0")) {
                                    registerView.checkPhoneEnableSuccess(0);
                                    setPhoneEnable(true);
                                }
                            } else {
                                ToastUtils.showToast(mBaseContext, value.getErrorCode() + value.getErrorMsg());
                                LogUtils.e(TAG, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure is reported through getVerifycodeError(0), the
                            // same callback a failed code request uses, and the flag keeps its old
                            // value.
                            registerView.getVerifycodeError(0);
                            LogUtils.e("checkPhoneEnable", "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


        return isPhoneEnable();

    }

    public boolean isPhoneEnable() {
        return isPhoneEnable;
    }

    public void setPhoneEnable(boolean phoneEnable) {
        isPhoneEnable = phoneEnable;
    }

    /**
     * Requests an SMS code only for a number that passes the format check; otherwise no request is
     * sent and that check's toast is the only feedback.
     */
    @Override
    public void getVerifycodeFromService(String mobile) {
        LogUtils.e("RegisterPresenterImp", "mobile=" + mobile);
        paramModel.setMobile(mobile);
        if (paramModel.checkUserInputPhone()) {
            String time = TimeUtils.getTime();
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("mobile", mobile);
            paramMap.put("sign", sign);
            paramMap.put("time", time);
            String param = gson.toJson(paramMap);
            LogUtils.e("RegisterPresenterImp", "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            request.getMsg(param).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Observer<VerifycodeBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(VerifycodeBean value) {
                            LogUtils.e("RegisterPresenterImp", "value" + value.toString());
                            // The returned code is stored before errorCode is checked, so whatever
                            // the server sent, 'error' included, becomes the value that
                            // registerToService matches the typed code against.
                            paramModel.setVerifycode(value.getSmsCode());
                            if (value.getErrorCode() == 0) {

                                // An smsCode of 'error' with a zero errorCode is treated as the
                                // daily request limit being reached, and the view gets
                                // getVerifycodeError(1).
                                if (value.getSmsCode().equals("error")) {
                                    registerView.getVerifycodeError(1);
                                    ToastUtils.showToast(mBaseContext, "今日获取验证码次数超过限制");
                                } else {
                                    registerView.getVerifycodeSuccess(value);
                                }
                            } else {
                                ToastUtils.showToast(mBaseContext, value.getErrorCode() + value.getErrorMsg());
                                LogUtils.e(TAG, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            registerView.getVerifycodeError(0);
                            LogUtils.e("RegisterPresenterImp", "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }

    }

    /**
     * Checks the typed values first against the stored state, then against the format rules, and
     * only then sends the registration. Any check that fails shows a toast and returns without
     * sending a request.
     */
    @Override
    public void registerToService(String mobile, String verifycode, String password) {

        LogUtils.e(TAG, "mobile=" + mobile);
        LogUtils.e(TAG, "mobile=" + mobile);
        // If the stored number differs from the typed one, registration stops. The check is
        // skipped while no number is stored, that is, before any availability check or code
        // request.
        if (!mobile.equals(paramModel.getMobile()) && paramModel.getMobile() != null) {
            ToastUtils.showToast(mBaseContext, "手机号码已修改，请重新申请验证码！");
            return;
        }
        // Likewise, the typed code must equal the one the server returned; before any code has
        // come back, the comparison is skipped. Example: with 12345 stored, a typed 12354 stops
        // here.
        if (!verifycode.equals(paramModel.getVerifycode()) && paramModel.getVerifycode() != null) {
            ToastUtils.showToast(mBaseContext, "验证码错误");
            return;
        }
        // Codes shorter than five characters stop here; a longer code passes this step but then
        // fails the exact-length check inside checkUserInput.
        if (verifycode.length() < 5) {
            ToastUtils.showToast(mBaseContext, "请输入5位验证码");
            return;
        }
        // The typed values overwrite the stored ones, so checkUserInput validates exactly what
        // will be sent.
        paramModel.setMobile(mobile);
        paramModel.setPassword(password);
        paramModel.setVerifycode(verifycode);

        if (paramModel.checkUserInput()) {

            //开始注册
            String time = TimeUtils.getTime();
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("mobile", mobile);
            paramMap.put("sign", sign);
            paramMap.put("time", time);
            paramMap.put("password", password);
            paramMap.put("smsCode", verifycode);
            String param = gson.toJson(paramMap);
            LogUtils.e("RegisterPresenterImp", "register mobile=" + mobile);

            RequestServes request = KashouRetrofit.create(RequestServes.class);
            request.registerToService(param).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Observer<RegisterBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(RegisterBean value) {

                            LogUtils.e(TAG, value.toString());
                            // On success the view is notified first and the returned profile is
                            // written to preferences afterwards, so code run from RegisterSuccess
                            // still sees the values stored before this call.
                            if (value.getErrorCode() == 0) {
                                registerView.RegisterSuccess(value);
                                RegisterBean.DataBean dataBean = value.getData();
                                //保存用户数据
                                PreferenceUtil.putPreference(mBaseContext, "nikename", dataBean.getNickname());
                                PreferenceUtil.putPreference(mBaseContext, "phonenumber", dataBean.getMobile());
                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERID, dataBean.getUserID());
                                LogUtils.e(TAG,"userId =" + dataBean.getUserID());
                                // Gender is stored only for exactly MALE or FEMALE; any other
                                // value leaves the stored 'gener' preference unchanged.
                                if ("MALE".equals(dataBean.getGender())) {
                                    PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.MALE);
                                }
                                if ("FEMALE".equals(dataBean.getGender())) {
                                    PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.FEMALE);
                                }
                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERAGE, dataBean.getAge());
                                PreferenceUtil.putIntPreference(mBaseContext, "heigth", dataBean.getHeigth());
                                // Sets the login state to online right after registering.
                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINONLINE);
                                // The head image path from the server is appended to BASE_URL to
                                // form a full URL.
                                String headImgUrl = KashouRetrofit.BASE_URL.concat(dataBean.getHeadImg());

                                LogUtils.e(TAG,"headImgUrl" + headImgUrl);

                                PreferenceUtil.putPreference(mBaseContext, AppConstants.HEADiMGURL, headImgUrl);
                                ToastUtils.showToast(mBaseContext, "注册成功");

                            } else {
                                // A non-zero errorCode only logs and shows the server's message;
                                // the view gets no callback.
                                LogUtils.e(TAG, "value" + value.toString());
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed registration request is only logged: there is no toast and
                            // no view callback.
                            LogUtils.e(TAG, e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }

    }

}
