/*
 * Drives the phone-binding screen. Each action checks the number through the shared param model,
 * builds a JSON body signed with the MD5 of the app key plus a timestamp, and sends it through the
 * Retrofit service on an IO thread. Results come back to IMobileBindView on the main thread. An
 * errorCode of 0 means success; any other code shows the server's message as a toast.
 * getVerifycodeFromService stores the server's SMS code in the model, and bindMobile then compares
 * the typed number and code with that stored state. This means bindMobile relies on an earlier
 * call having set the model's mobile.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.CheckBindMobileBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.IMobileBindParam;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.MobileBindBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.MoblidBindParam;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.view.IMobileBindView;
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

public class MobileBindPresenterImp implements IMobileBindPresenter {
    private Context mBaseContext;
    private IMobileBindView view;
    /**
     * Shared across all three actions, it holds the last number that was set and the last SMS code
     * the server returned.
     */
    private IMobileBindParam paramModel;

    public MobileBindPresenterImp(Context context, IMobileBindView view) {
        this.mBaseContext = context;
        this.view = view;
        paramModel = new MoblidBindParam(context);
    }

    private String TAG = "MobileBindPresenterImp";

    @Override
    public void checkBindPhone(String mobile) {
        LogUtils.e(TAG, "mobile=" + mobile);
        // The number must be stored first, because checkUserInputPhone validates the model's value
        // and not the argument.
        paramModel.setMobile(mobile);
        if (paramModel.checkUserInputPhone()) {
            String requestTime;
            requestTime = TimeUtils.getTime();
            String appKey = NativeHelper.getAppKey();
            // The signature is the MD5 of the app key followed directly by the request time, and
            // the same time is also sent as "time".
            String md5 = MD5Utils.MD5(appKey + "" + requestTime);
            Gson gson = new Gson();
            Map<String, String> data = new HashMap<>();
            data.put("mobile", mobile);
            data.put("sign", md5);
            data.put("time", requestTime);
            // Gson turns the map into a single JSON object string. HashMap does not fix the order
            // of the keys.
            String param = gson.toJson(data);
            LogUtils.e(TAG, "checkBindPhone param=" + param);
            RequestServes requestServes = KashouRetrofit.create(RequestServes.class);
            // Work runs on an IO thread and results are observed on the main thread, so the
            // callbacks can update the view and show toasts.
            requestServes.checkBindPhoneFromService(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckBindMobileBean>() {


                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CheckBindMobileBean value) {
                    LogUtils.e(TAG, "value" + value.toString());
                    if (value.getErrorCode() == 0) {
                        view.checkBindPhoneSuccess(value);
                    } else {
                        view.checkBindPhoneError(value.getErrorMsg());
                        ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        LogUtils.e(TAG, value.getErrorCode() + value.getErrorMsg());
                    }
                }


                @Override
                public void onError(Throwable e) {
                    // On a network failure the view receives the exception text instead of a
                    // server message.
                    view.checkBindPhoneError(e.toString());
                    LogUtils.e("RegisterPresenterImp", "onFailure" + e.toString());
                    ToastUtils.showToast(mBaseContext, "网络连接失败");

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void getVerifycodeFromService(String mobile) {
        LogUtils.e("RegisterPresenterImp", "mobile=" + mobile);
        paramModel.setMobile(mobile);
        if (paramModel.checkUserInputPhone()) {
            String requestTime;
            requestTime = TimeUtils.getTime();
            String appKey = NativeHelper.getAppKey();
            String md5 = MD5Utils.MD5(appKey + "" + requestTime);
            Gson gson = new Gson();
            Map<String, String> data = new HashMap<>();
            data.put("mobile", mobile);
            data.put("sign", md5);
            data.put("time", requestTime);
            String param = gson.toJson(data);
            LogUtils.e("RegisterPresenterImp", "param=" + param);
            RequestServes requestServes = KashouRetrofit.create(RequestServes.class);
            requestServes.getMsg(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VerifycodeBean>() {


                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(VerifycodeBean value) {
                    LogUtils.e("RegisterPresenterImp", "value" + value.toString());
                    // The code is stored before errorCode is checked, so a failed response still
                    // replaces any previously stored code.
                    paramModel.setVerifycode(value.getSmsCode());
                    if (value.getErrorCode() == 0) {
                        // Inside a successful response, a smsCode of "error" is treated as the
                        // daily request limit and reported with 1. A network failure reports 0
                        // instead.
                        if (value.getSmsCode().equals("error")) {
                            view.getVerifycodeError(1);
                            ToastUtils.showToast(mBaseContext, "今日获取验证码次数超过限制");
                        } else {
                            view.getVerifycodeSuccess(value);
                        }
                    } else {
                        // When a server error is returned here, the view is not notified; only a
                        // toast and a log entry are produced.
                        ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        LogUtils.e(TAG, value.getErrorCode() + value.getErrorMsg());
                    }

                }


                @Override
                public void onError(Throwable e) {
                    view.getVerifycodeError(0);
                    LogUtils.e("RegisterPresenterImp", "onFailure" + e.toString());
                    ToastUtils.showToast(mBaseContext, "网络连接失败");

                }

                @Override
                public void onComplete() {

                }
            });


        }
    }

    @Override
    public void bindMobile(String mobile, String verifyCode) {
        LogUtils.e(TAG, "mobile=" + mobile);
        LogUtils.e(TAG, "mobile=" + mobile);

        // This checks the stored number from the earlier check or code request, not the mobile
        // argument.
        if (paramModel.checkUserInputPhone()) {
            // For example, if a code was requested for number A and the user then typed B, the
            // stored A no longer matches B, so the user must request a new code. When no number is
            // stored, this branch is skipped.
            if (!mobile.equals(paramModel.getMobile()) && paramModel.getMobile() != null) {
                ToastUtils.showToast(mBaseContext, "手机号码已修改，请重新申请验证码！");
            } else if (!verifyCode.equals(paramModel.getVerifycode()) && paramModel.getVerifycode() != null) {
                ToastUtils.showToast(mBaseContext, "请验证码错误！");
            } else if (verifyCode.length() < 5) {
                ToastUtils.showToast(mBaseContext, "请输入5位验证码");

            } else {
                String requestTime;
                requestTime = TimeUtils.getTime();
                String appKey = NativeHelper.getAppKey();
                String md5 = MD5Utils.MD5(appKey + "" + requestTime);
                // The user id comes from preferences and defaults to 0 when none has been saved.
                int userId = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
                Gson gson = new Gson();
                Map<String, String> data = new HashMap<>();
                // The map holds only strings, so the numeric id is converted to text.
                data.put("userId", userId + "");
                data.put("mobile", mobile);
                data.put("sign", md5);
                data.put("time", requestTime);
                data.put("smsCode", verifyCode);
                String param = gson.toJson(data);
                LogUtils.e("bindMobile", "param=" + param);
                RequestServes requestServes = KashouRetrofit.create(RequestServes.class);
                requestServes.bindMobileToService(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MobileBindBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MobileBindBean value) {
                        LogUtils.e(TAG, "bindMobile onNext=" + value.toString());
                        // Any errorCode other than 0 reports 0 to the view and shows the server's
                        // message.
                        if (value.getErrorCode() == 0) {
                            view.bindMobileSuccess(value);
                        } else {
                            view.bindMobileError(0);
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // A network failure also reports 0, but only a log entry is written and no
                        // toast is shown.
                        view.bindMobileError(0);
                        LogUtils.e(TAG, e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

        }
    }
}
