/*
 * Requests a conversion link for a score, but only while the stored login state is not offline.
 * getConversionMoneyUrl builds a signed JSON parameter string and sends it through the Retrofit
 * service on an IO thread. The outcome goes to the IKashouView on the main thread. The success and
 * error paths also write the shared "signInfo" preference: 1 on server error code 0, and 0 on any
 * other code or failure.
 */
package com.galrotia.cashou.activity.main.fragment.kashoufragmentmvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.main.fragment.kashoufragmentmvp.view.IKashouView;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.ConversionMoneyUrlBean;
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

import java.util.HashMap;
import java.util.Map;

public class KashouPresenterImp implements IKashouPresenter {
    private IKashouView view;
    private Context mBaseContext;
    private String TAG = "KashouPresenterImp";

    public KashouPresenterImp(Context mBaseContext, IKashouView view) {
        this.mBaseContext = mBaseContext;
        this.view = view;
    }

    @Override
    public void getConversionMoneyUrl(int totalScore) {
        // A missing LOGINSTATE reads as LOGINOFFLINE, so when no login was ever stored nothing is
        // sent and the view gets no callback.
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if (loginState != AppConstants.LOGINOFFLINE) {
            /**
             * 传参
             */
            String time = TimeUtils.getTime();
            // One time string feeds both the MD5 sign and the "time" field, so the two values sent
            // always match.
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0)));
            paramMap.put("sign", sign);
            // The score is sent as a decimal string (250 becomes "250"), and "redirect" is always
            // sent empty.
            paramMap.put("credits", totalScore + "");
            paramMap.put("redirect", "");
            paramMap.put("time", time);
            // The whole map goes to the service as a single JSON string. HashMap fixes no key
            // order.
            final String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            Observable<ConversionMoneyUrlBean> observable = request.getConversionMoneyUrlFromService(param);
            // The request runs on an IO thread, while every callback below runs on the main
            // thread, where the view and toast calls are made.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ConversionMoneyUrlBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ConversionMoneyUrlBean value) {
                            LogUtils.e(TAG, "onNext=" + value.toString());
                            // Error code 0 is the only success case. Any other code passes the
                            // whole bean's text to the view and toasts the server's message.
                            if (value.getErrorCode() == 0) {
                                PreferenceUtil.putIntPreference(mBaseContext, "signInfo", 1);
                                view.getConversionMoneySuccess(value.getObtainBillUrl());
                            } else {
                                LogUtils.e(TAG, "value" + value.toString());
                                view.getConversionMoneyError(value.toString());
                                PreferenceUtil.putIntPreference(mBaseContext, "signInfo", 0);
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        // Network or parsing failures arrive here instead of onNext, and reset
                        // signInfo the same way a server error does.
                        @Override
                        public void onError(Throwable e) {
                            view.getConversionMoneyError(e.toString());
                            PreferenceUtil.putIntPreference(mBaseContext, "signInfo", 0);
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");

                        }

                        // A normally finished stream calls this after onNext, so the view also
                        // receives an empty-string error after a success; an empty string here
                        // marks the end of the stream.
                        @Override
                        public void onComplete() {
                            view.getConversionMoneyError("");
                        }

                    });
        }

    }
}
