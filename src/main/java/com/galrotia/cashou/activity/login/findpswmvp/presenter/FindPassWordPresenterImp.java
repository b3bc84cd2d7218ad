/*
 * Drives the password-reset screen: it validates input through a shared FindPswParam, sends JSON
 * requests through Retrofit and RxJava, and reports results through IFindPswView callbacks and
 * toasts. Each request body carries the phone number, a time string from TimeUtils, and a sign
 * equal to the MD5 of the native app key followed by that time. The expected order is
 * checkPhoneEnable, then getVerifycodeFromService, which stores the server's SMS code in the
 * model, then findPassWord, which compares the typed code with it. Requests run on the io
 * scheduler and callbacks on the main thread, so toasts and view calls happen on the UI thread.
 */
package com.galrotia.cashou.activity.login.findpswmvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.login.findpswmvp.bean.FindPswBean;
import com.galrotia.cashou.activity.login.findpswmvp.model.FindPswParam;
import com.galrotia.cashou.activity.login.findpswmvp.model.IFindPswParam;
import com.galrotia.cashou.activity.login.findpswmvp.view.IFindPswView;
import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;
import com.galrotia.cashou.activity.login.registermvp.bean.PhoneEnableBean;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;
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

public class FindPassWordPresenterImp implements IFindPassWordPresenter {

    private Context mBaseContext;
    private IFindPswView view;
    /**
     * One model instance is shared by every call, so the mobile and code stored by one request are
     * what later calls compare against.
     */
    private IFindPswParam model;
    private String TAG = "FindPassWordPresenterImp";

    /**
     * The model gets the same context, so its validation toasts show against this screen's
     * context.
     */
    public FindPassWordPresenterImp(Context context, IFindPswView iFindPswView){
        mBaseContext = context;
        model = new FindPswParam(context);
        view = iFindPswView;

    }

    @Override
    public boolean checkPhoneEnable(String phoneNum) {
        model.setMobile(phoneNum);
        // An invalid number stops here with the model's toast, and no request is sent.
        if (model.checkUserInputPhone()){
            String time = TimeUtils.getTime();
            String appKey = NativeHelper.getAppKey();
            // The sign is the MD5 of the app key followed by the same time string that is also
            // sent as "time".
            String sign = appKey + time;
            String md5Sign = MD5Utils.MD5(sign);
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneNum);
            map.put("sign", md5Sign);
            map.put("time", time);
            String param = gson.toJson(map);//将map转换成json
            LogUtils.e(TAG, "checkPhoneEnable param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            request.checkPhoneEnableToService(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PhoneEnableBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                        @Override
                        public void onNext(PhoneEnableBean value) {
                            LogUtils.e("checkPhoneEnable", "value" + value.toString());
                            // errorCode 0 means the server handled the request; isexist "1" passes
                            // 1 to the view, "0" shows the not-registered toast and passes 0, and
                            // any other value does nothing.
                            if (value.getErrorCode() == 0) {
                                if (value.getIsexist().equals("1")){
                                    view.checkPhoneEnableSuccess(1);
                                }else if (value.getIsexist().equals("0")){
                                    ToastUtils.showToast(mBaseContext, "您的未注册，请先注册");
                                    view.checkPhoneEnableSuccess(0);
                                }
                            }else {
                                // The toast joins the numeric code and the message, e.g. code 2
                                // and message "x" give "2x".
                                ToastUtils.showToast(mBaseContext, value.getErrorCode() + value.getErrorMsg());
                                LogUtils.e(TAG, value.getErrorMsg());
                            }

                        }
                        @Override
                        public void onError(Throwable e) {
                            // The view hears of a transport failure before the generic network
                            // toast is shown.
                            view.checkPhoneEnableError(e.toString());
                            LogUtils.e("checkPhoneEnable", "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        return false;
    }

    @Override
    public void getVerifycodeFromService(final String phoneNum) {
        LogUtils.e(TAG, "mobile=" + phoneNum);
        model.setMobile(phoneNum);
        if (model.checkUserInputPhone()) { //判断手机号是否填写正确
            String time = TimeUtils.getTime();
            String appKey = NativeHelper.getAppKey();
            String sign = appKey + time;
            String md5Sign = MD5Utils.MD5(sign);
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneNum);
            map.put("sign", md5Sign);
            map.put("time", time);
            String param = gson.toJson(map);//将map转换成json
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            request.getMsg(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<VerifycodeBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(VerifycodeBean value) {
                            LogUtils.e(TAG, "onNext" + value.toString());
                            // The returned code is stored before errorCode is checked, so the
                            // model holds whatever smsCode came back, including the "error"
                            // marker, and findPassWord later compares the typed code with it.
                            model.setVerifycode(value.getSmsCode());
                            if (value.getErrorCode() == 0) {
                                // An smsCode of "error" with errorCode 0 means the daily limit was
                                // reached; only the toast is shown and the view is not called.
                                if (value.getSmsCode().equals("error")){
                                    ToastUtils.showToast(mBaseContext, "今日获取验证码次数超过限制");
                                } else {
                                    // Only a real code reaches getVerifycodeSuccess, and the view
                                    // receives the whole bean.
                                    view.getVerifycodeSuccess(value);
                                }
                            } else {
                                ToastUtils.showToast(mBaseContext, value.getErrorCode() + value.getErrorMsg());
                                LogUtils.e(TAG, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void findPassWord(final String mobile, String verifycode, String password, String passwordCheck) {

        // The typed number must match the one the code was requested for; if no number has been
        // stored yet, model.getMobile() is null and this check passes.
        if (!mobile.equals(model.getMobile()) && model.getMobile() != null){
            ToastUtils.showToast(mBaseContext,"手机号码已修改，请重新申请验证码！");
        }else if (!verifycode.equals(model.getVerifycode()) && model.getVerifycode() != null){
            ToastUtils.showToast(mBaseContext,"验证码错误！");
        }else if (verifycode.length() < 5){
            ToastUtils.showToast(mBaseContext,"请输入5位验证码");
        }else{
            // The fields are copied into the model right before checkUserInput, which applies the
            // phone, code, password and confirmation rules in that order.
            model.setMobile(mobile);
            model.setPassword(password);
            model.setPasswordCheck(passwordCheck);
            model.setVerifycode(verifycode);
            if (model.checkUserInput()) {
                String time = TimeUtils.getTime();
                String sign = NativeHelper.getAppKey() + time;
                String md5Sign = MD5Utils.MD5(sign);
                Gson gson = new Gson();
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("sign", md5Sign);
                map.put("time", time);
                map.put("password", password);
                // Unlike the other requests, this body also carries the password and the typed
                // code as smsCode.
                map.put("smsCode", verifycode);

                String jsonStr = gson.toJson(map);//将map转换成json
                // 参数中含有密码，只记录手机号
                LogUtils.e("RegisterPresenterImp", "mobile=" + mobile);
                RequestServes request = KashouRetrofit.create(RequestServes.class);
                request.findPswToService(jsonStr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<FindPswBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(FindPswBean value) {
                                LogUtils.e(TAG, value.toString());
                                if (value.getErrorCode() == 0) {
                                    // The view is notified before the returned profile is written
                                    // to preferences below.
                                    view.findPswSuccess(value);

                                    FindPswBean.DataBean data = value.getData();

                                    // The keys "nikename" and "phonenumber" are spelled as written
                                    // here, and any reader of them must use the same strings.
                                    PreferenceUtil.putPreference(mBaseContext, "nikename", data.getNickname());
                                    PreferenceUtil.putPreference(mBaseContext, "phonenumber", data.getMobile());
                                    PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERID, data.getUserID());
                                    LogUtils.e(TAG, "userId =" + data.getUserID());

                                    // A gender other than MALE or FEMALE leaves the stored "gener"
                                    // value unchanged.
                                    if ("MALE".equals(data.getGender())) {
                                        PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.MALE);
                                    }
                                    if ("FEMALE".equals(data.getGender())) {
                                        PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.FEMALE);
                                    }
                                    // Age and height are stored as ints under AppConstants.USERAGE
                                    // and "heigth".
                                    PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERAGE, data.getAge());
                                    PreferenceUtil.putIntPreference(mBaseContext, "heigth", data.getHeigth());

                                    // Setting LOGINONLINE makes GuidanceActivity.goOn choose
                                    // MainActivity.
                                    PreferenceUtil.putIntPreference(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINONLINE);

                                    String headImg = data.getHeadImg();
                                    // headImg is appended to BASE_URL as it is, e.g. a path
                                    // "img/a.png" becomes BASE_URL followed by "img/a.png".
                                    String headImgUrl = KashouRetrofit.BASE_URL.concat(headImg);
                                    LogUtils.e(TAG, "headImgUrl" + headImgUrl);
                                    PreferenceUtil.putPreference(mBaseContext, AppConstants.HEADiMGURL, headImgUrl);

                                    ToastUtils.showToast(mBaseContext, "找回密码成功");
                                } else {
                                    LogUtils.e(TAG, "value" + value.toString());
                                    ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged here, with no toast and no view
                                // callback.
                                LogUtils.e(TAG, e.toString());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    //----------------------------------------------------登录-----------------------------------------------
    /**
     *
     * @param phoneNum //手机号
     * @param psw   //密码
     */
    @Override
    public void login(String phoneNum, String psw) {
        LogUtils.e(TAG, "mobile=" + phoneNum);
        model.setMobile(phoneNum);
        model.setPassword(psw);
        // checkUserInput also checks the SMS code and the confirmation already in the shared
        // model, so this passes only when earlier getVerifycodeFromService or findPassWord calls
        // left a 5-character code and a confirmation equal to psw.
        if (model.checkUserInput()) {
            String time = TimeUtils.getTime();
            String sign = NativeHelper.getAppKey() + time;
            String md5Sign = MD5Utils.MD5(sign);
            Gson gson = new Gson();
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneNum);
            map.put("password", psw);
            map.put("sign", md5Sign);
            map.put("time", time);

            String jsonStr = gson.toJson(map);//将map转换成json
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            request.loginToService(jsonStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LoginBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(LoginBean value) {
                            LogUtils.e(TAG, "onNext=" + value.toString());
                            if (value.getErrorCode() == 0) {
                                // On success the same profile fields as in findPassWord are saved
                                // and the login state is set online; the view gets
                                // findPswLoginSuccess first.
                                view.findPswLoginSuccess(value);

                                LoginBean.DataBean data = value.getData();

                                PreferenceUtil.putPreference(mBaseContext, "nikename", data.getNickname());
                                PreferenceUtil.putPreference(mBaseContext, "phonenumber", data.getMobile());
                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERID, data.getUserID());
                                LogUtils.e(TAG, "userId =" + data.getUserID());

                                if ("MALE".equals(data.getGender())) {
                                    PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.MALE);
                                }
                                if ("FEMALE".equals(data.getGender())) {
                                    PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.FEMALE);
                                }
                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERAGE, data.getAge());
                                PreferenceUtil.putIntPreference(mBaseContext, "heigth", data.getHeigth());

                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINONLINE);

                                String headImg = data.getHeadImg();
                                String headImgUrl = KashouRetrofit.BASE_URL.concat(headImg);
                                LogUtils.e(TAG, "headImgUrl" + headImgUrl);
                                PreferenceUtil.putPreference(mBaseContext, AppConstants.HEADiMGURL, headImgUrl);

                            } else {
                                LogUtils.e(TAG, "value" + value.toString());
                                // Server-side failures show only the server message, without the
                                // code that checkPhoneEnable includes.
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }
    }
}
