/*
 * Runs three server calls, logout, daily sign-in and a user-info fetch, and each builds its
 * request the same way. The request is a JSON string holding userId, an MD5 sign of the app key
 * plus a time string, and the fields that call needs. It is sent through the Retrofit service on
 * an IO thread, and the results reach the IMyFramgent view on the main thread. The calls share
 * state through preferences. LOGINSTATE gates sign-in and the user-info fetch, and logout sets it
 * offline and then calls cleanAll. "signInfo", "score" and "birthday" are written from server
 * replies.
 */
package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.presenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.ExitAccountBaen;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.SignBean;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.UserInfoBean;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.view.IMyFramgent;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.retrofit.RequestServes;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MD5Utils;
import com.galrotia.cashou.common.utils.NativeHelper;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.TimeUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MyFragmentPresenterImp implements IMyFragmentPresenter {
    private Context mBaseContext;
    private IMyFramgent view;
    private String TAG = "MyFragmentPresenterImp";

    public MyFragmentPresenterImp(Context mBaseContext, IMyFramgent view) {
        this.mBaseContext = mBaseContext;
        this.view = view;
    }

    /**
     * Logout, unlike the other two calls, has no login-state check, so it is sent even when
     * LOGINSTATE already reads offline.
     */
    @Override
    public void exeitAccount() {
        /**
         * 传参
         */
        String time = TimeUtils.getTime();
        // The sign and "time" share one time string. A missing user ID is sent as "0".
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0)));
        paramMap.put("sign", sign);
        paramMap.put("time", time);
        final String param = gson.toJson(paramMap);
        LogUtils.e(TAG, "param=" + param);
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        Observable<ExitAccountBaen> observable = request.logoutToService(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExitAccountBaen>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExitAccountBaen value) {
                        LogUtils.e(TAG, "param=" + value.toString());
                        // Only error code 0 logs out locally. On any other code, or on a network
                        // failure, no preference changes, so the app still reads as logged in.
                        if (value.getErrorCode() == 0) {

                            // The view is told of success before the preferences are reset, so
                            // code it runs here still sees the logged-in values.
                            view.exitAccountSuccess(value);
                            ToastUtils.showToast(mBaseContext, "退出成功！");
                            // LOGINSTATE is set offline before cleanAll runs. If cleanAll removes
                            // that key, the LOGINOFFLINE default every LOGINSTATE read here uses
                            // still reads as logged out.
                            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
                            PreferenceUtil.cleanAll(mBaseContext);
                            Platform weixin_platform = ShareSDK.getPlatform(Wechat.NAME);
                            // removeAccount(true) on the ShareSDK WeChat platform runs only while
                            // isAuthValid reports a valid authorization, so the WeChat session is
                            // ended together with the app logout.
                            if (weixin_platform.isAuthValid()) {
                                LogUtils.e(TAG, "isAuthValid true");
                                weixin_platform.removeAccount(true);
                            }
                        } else {
                            LogUtils.e(TAG, "value" + value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "onFailure" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");

                    }

                    // Nothing runs on completion, so after a logout the view gets exactly one
                    // callback.
                    @Override
                    public void onComplete() {


                    }

                });
    }

    /**
     * Sign-in is skipped without any callback when the stored state reads offline, including when
     * the key is missing.
     */
    @Override
    public void exeitSign() {
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if (loginState != AppConstants.LOGINOFFLINE) {
            /**
             * 传参
             */
            String time = TimeUtils.getTime();
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            // signDate is the device's local calendar day in the default time zone, formatted as
            // year-month-day with hyphens. It is separate from the time string used for the sign.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            String curDate = s.format(calendar.getTime());
            paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0)));
            paramMap.put("sign", sign);
            paramMap.put("missionCode", "SIGN");
            paramMap.put("signDate", curDate);
            paramMap.put("time", time);
            final String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            Observable<SignBean> observable = request.signToService(param);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SignBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SignBean value) {
                            LogUtils.e(TAG, "param=" + value.toString());
                            // Error code 0 stores signInfo 1 and hands the reply's data to the
                            // view. Any other code stores 0, passes the bean's text to the view
                            // and toasts the server message.
                            if (value.getErrorCode() == 0) {
                                PreferenceUtil.putIntPreference(mBaseContext, "signInfo", 1);
                                view.signSuccess(value.getData());
                            } else {
                                view.signError(value.toString());
                                LogUtils.e(TAG, "value" + value.toString());
                                PreferenceUtil.putIntPreference(mBaseContext, "signInfo", 0);
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parse failure also writes 0, so signInfo always
                            // reflects the latest attempt rather than the day.
                            view.signError(e.toString());
                            PreferenceUtil.putIntPreference(mBaseContext, "signInfo", 0);
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");

                        }

                        // This runs after every successful onNext as well, so signError("") marks
                        // the end of the stream, not a failure.
                        @Override
                        public void onComplete() {
                            view.signError("");
                        }

                    });
        }
    }

    /**
     * Fetches the profile only when logged in, and refreshes the cached birthday, score and sign
     * flag from the reply.
     */
    @Override
    public void getUserInfoFromService() {
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if (loginState != AppConstants.LOGINOFFLINE) {
            /**
             * 传参
             */
            String time = TimeUtils.getTime();
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            String curDate = s.format(calendar.getTime());
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0)));
            paramMap.put("sign", sign);
            // This call names its date key "currDate", while sign-in uses "signDate". Both hold
            // the same local yyyy-MM-dd day.
            paramMap.put("currDate", curDate);
            paramMap.put("time", time);
            final String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            Observable<UserInfoBean> observable = request.getUserInfoFromService(param);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserInfoBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserInfoBean value) {
                            LogUtils.e(TAG, "param=" + value.toString());
                            if (value.getErrorCode() == 0) {
                                // The view receives the data before the preferences are written,
                                // so code run from getUserInfoSuccess still reads the previous
                                // birthday, score and signInfo.
                                view.getUserInfoSuccess(value.getData());
                                PreferenceUtil.putPreference(mBaseContext, "birthday", value.getData().getBirthday());
                                PreferenceUtil.putIntPreference(mBaseContext,"score", value.getData().getTotalScore());
                                // Here signInfo comes straight from the server's isSign, so each
                                // fetch replaces the 1 or 0 that exeitSign stored locally.
                                PreferenceUtil.putIntPreference(mBaseContext, "signInfo", value.getData().getIsSign());
                            } else {
                                LogUtils.e(TAG, "value" + value.toString());
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        // Failures only log and toast. The cached values and the view are left as
                        // they were.
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        // Nothing happens on completion, so the view gets at most one callback,
                        // and only for error code 0.
                        @Override
                        public void onComplete() {
                        }

                    });
        }
    }
}
