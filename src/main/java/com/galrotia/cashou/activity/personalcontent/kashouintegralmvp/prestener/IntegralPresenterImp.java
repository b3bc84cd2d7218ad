/*
 * Runs the integral screen's four server calls and reports their results to an IIntegralView. Each
 * public method first reads the login state from preferences and goes no further while it equals
 * LOGINOFFLINE; only getIntegralData shows a toast then. Otherwise it builds a map of userId, a
 * time string, a sign (the MD5 of the app key followed by that time) and call-specific fields, and
 * serializes the map to one JSON string. It sends that string through a freshly created
 * RequestServes on an io thread. Responses arrive on the main thread, where each call writes 1
 * under the signInfo key for errorCode 0, or 0 for a nonzero code or a failed request.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.prestener;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.SignBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.ConversionMoneyUrlBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.IntegralDataBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.ShopUrlBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.view.IIntegralView;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class IntegralPresenterImp implements IIntegralPresenter {

    /**
     * Preference key shared by all four calls. It holds 1 after the latest response with errorCode
     * 0, and 0 after a nonzero code or a transport error.
     */
    private static final String INFO = "signInfo";
    private String TAG = "IntegralPresenterImp";
    private IIntegralView view;
    /**
     * Used for preference reads and writes and for toasts, so it must stay valid while requests
     * are in flight.
     */
    private Context mBaseContext;


    public IntegralPresenterImp(Context context, IIntegralView iview) {
        mBaseContext = context;
        view = iview;
    }

    /**
     * Unlike the other three calls, an offline state here shows a toast. A nonzero errorCode
     * reaches neither the view nor a toast, only the log and the signInfo flag.
     */
    @Override
    public void getIntegralData() {
        LogUtils.e(TAG, "getIntegralData=");
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if (loginState == AppConstants.LOGINOFFLINE) {
            ToastUtils.showToast(mBaseContext, "请先登录");
        } else {
            Calendar calendar = Calendar.getInstance();
            // Formats the date as a four-digit year, then a two-digit month and day joined by
            // hyphens, using the device's default time zone.
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            String currDate = s.format(calendar.getTime());
            String time = TimeUtils.getTime();
            // The sign is the MD5 of the app key and time concatenated with no separator. The same
            // time string is also sent as the time field, so sign and time match within one
            // request.
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            // A missing stored user id falls back to 0 rather than failing.
            paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0)));
            paramMap.put("currDate", currDate);
            paramMap.put("sign", sign);
            paramMap.put("time", time);
            // The whole map goes out as a single JSON string argument, e.g. {"userId":"12",...},
            // with key order following HashMap iteration.
            String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);

            RequestServes request = KashouRetrofit.create(RequestServes.class);
            // subscribeOn moves the request to an io thread, and observeOn brings the callbacks
            // back to the main thread, where views and toasts may be touched.
            request.getIntegralDataFromService(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IntegralDataBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(IntegralDataBean value) {
                            LogUtils.e(TAG, "onNext=" + value.toString());
                            if (value.getErrorCode() == 0) {
                                PreferenceUtil.putIntPreference(mBaseContext, INFO, 1);
                                view.getIntegralDataSuccess(value);
                            } else {
                                LogUtils.e(TAG, "value" + value.toString());
                                PreferenceUtil.putIntPreference(mBaseContext, INFO, 0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure clears the flag and shows a network toast
                            // without calling the view.
                            PreferenceUtil.putIntPreference(mBaseContext, INFO, 0);
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }


    /**
     * For offline users this shows no toast and calls nothing. The request carries missionCode
     * SIGN and today's date as signDate, formatted as in getIntegralData.
     */
    @Override
    public void excuteSign() {
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if (loginState != AppConstants.LOGINOFFLINE) {
            String time = TimeUtils.getTime();
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);

            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            // 获取当前时间
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            String curDate = s.format(calendar.getTime());

            // userId,sign,missionCode,signDate,time
            paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0)));
            paramMap.put("sign", sign);
            paramMap.put("missionCode", "SIGN");
            paramMap.put("signDate", curDate);
            paramMap.put("time", time);
            String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);

            request.signToService(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SignBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SignBean value) {
                            LogUtils.e(TAG, "param=" + value.toString());
                            // On success the response's data is passed to the view. A nonzero code
                            // shows the server's errorMsg and passes the code to the view as text,
                            // e.g. 3 becomes "3".
                            if (value.getErrorCode() == 0) {
                                PreferenceUtil.putIntPreference(mBaseContext, INFO, 1);
                                view.signSuccess(value.getData());
                            } else {
                                LogUtils.e(TAG, "value" + value.toString());
                                PreferenceUtil.putIntPreference(mBaseContext, INFO, 0);
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                                view.signError("" + value.getErrorCode());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            PreferenceUtil.putIntPreference(mBaseContext, INFO, 0);
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            // The view receives the exception's toString, so the message includes
                            // the exception class name.
                            view.signError(e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {
                            view.signError("");
                        }
                    });
        }
    }

    /**
     * Sends the given score as credits, e.g. 120 becomes "120", with an empty redirect. The caller
     * decides which score to pass.
     */
    @Override
    public void getShopUrl(int totalScore) {
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if (loginState != AppConstants.LOGINOFFLINE) {
            String time = TimeUtils.getTime();
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);

            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();

            // userId,sign,credits,redirect,time
            paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0)));
            paramMap.put("sign", sign);
            paramMap.put("credits", ""+totalScore);
            paramMap.put("redirect", "");
            paramMap.put("time", time);
            String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);

            request.getShopUrlFromService(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ShopUrlBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ShopUrlBean value) {
                            LogUtils.e(TAG, "param=" + value.toString());
                            if (value.getErrorCode() == 0) {
                                PreferenceUtil.putIntPreference(mBaseContext, INFO, 1);
                                // Only the autologin URL is forwarded. On a nonzero code the view
                                // gets the whole response's toString rather than just its message.
                                view.getShopUrlSuccess(value.getAutologinUrl());
                            } else {
                                view.getShopUrlError(value.toString());
                                LogUtils.e(TAG, "value" + value.toString());
                                PreferenceUtil.putIntPreference(mBaseContext, INFO, 0);
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure reaches the view with the exception text, then clears the
                            // flag and shows the network toast.
                            view.getShopUrlError(e.toString());
                            PreferenceUtil.putIntPreference(mBaseContext, INFO, 0);
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {
                            view.getShopUrlError("");
                        }
                    });
        }
    }

    /**
     * Builds the same parameter set as getShopUrl but calls the conversion endpoint, and forwards
     * obtainBillUrl on success.
     */
    @Override
    public void getConversionMoneyUrl(int totalScore) {
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if (loginState != AppConstants.LOGINOFFLINE) {
            String time = TimeUtils.getTime();
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);

            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();

            // userId,sign,credits,redirect,time
            paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0)));
            paramMap.put("sign", sign);
            paramMap.put("credits", ""+totalScore);
            paramMap.put("redirect", "");
            paramMap.put("time", time);
            String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);

            request.getConversionMoneyUrlFromService(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ConversionMoneyUrlBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ConversionMoneyUrlBean value) {
                            LogUtils.e(TAG, "onNext=" + value.toString());
                            if (value.getErrorCode() == 0) {
                                PreferenceUtil.putIntPreference(mBaseContext, INFO, 1);
                                view.getConversionMoneySuccess(value.getObtainBillUrl());
                            } else {
                                LogUtils.e(TAG, "value" + value.toString());
                                // As in getShopUrl, the error path hands the view the full
                                // response text and toasts the server's errorMsg.
                                view.getConversionMoneyError(value.toString());
                                PreferenceUtil.putIntPreference(mBaseContext, INFO, 0);
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.getConversionMoneyError(e.toString());
                            PreferenceUtil.putIntPreference(mBaseContext, INFO, 0);
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {
                            view.getConversionMoneyError("");
                        }
                    });
        }
    }
}
