/*
 * Runs two login flows and saves the resulting user profile in preferences. Password login copies
 * the mobile and password into a LoginParam; if validation fails it stops, otherwise it posts a
 * signed JSON request. Wechat login goes through ShareSDK authorization, and its listener reads
 * the platform's user data and posts a signed bind request. Both requests run on the io scheduler
 * and deliver results on the main thread. There, an errorCode of zero notifies the view and stores
 * the profile and online state; any other outcome shows a toast.
 */
package com.galrotia.cashou.activity.login.loginmvp.presenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;
import com.galrotia.cashou.activity.login.loginmvp.bean.WeinxinBindBean;
import com.galrotia.cashou.activity.login.loginmvp.model.ILoginParam;
import com.galrotia.cashou.activity.login.loginmvp.model.LoginParam;
import com.galrotia.cashou.activity.login.loginmvp.view.ILoginView;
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

public class LoginPresenterImp implements ILoginPresenter {
    private Context mBaseContext;
    private ILoginParam model;
    private ILoginView view;
    private String TAG = "LoginPresenterImp";

    public LoginPresenterImp(Context mContext, ILoginView view) {
        this.mBaseContext = mContext;
        this.view = view;
        this.model = new LoginParam(mContext);
    }

    @Override
    public void excuteLogin(String mobile, String psw) {
        LogUtils.e(TAG, "mobile=" + mobile);
        model.setMobile(mobile);
        model.setPassword(psw);
        // A failed check has already shown its reason in a toast, so nothing more happens and no
        // request is made.
        if (model.checkUserInput()) {//校验输入的数据是否合法
            // The sign is MD5Utils.MD5 applied to the key from NativeHelper.getAppKey followed by
            // this time string. Both sign and time go into the body, so they must come from this
            // same time value.
            String time = TimeUtils.getTime();
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap();
            paramMap.put("mobile", mobile);
            paramMap.put("password", psw);
            paramMap.put("sign", sign);
            paramMap.put("time", time);
            // The four fields are serialized into a single JSON string, which loginToService
            // receives as its only argument.
            String param = gson.toJson(paramMap);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            Observable<LoginBean> observable = request.loginToService(param);
            // The request runs on the io scheduler and results arrive on the main thread, which
            // the view callback and the toasts need.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LoginBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(LoginBean value) {
                            LogUtils.e(TAG, "onNext=" + value.toString());
                            if (value.getErrorCode() == 0) {

                                // view.loginSuccess runs before the preferences below are written,
                                // so anything it reads from them still holds the earlier values.
                                view.loginSuccess(value);
                                LoginBean.DataBean data = value.getData();
                                // The literal keys nikename, phonenumber, gener and heigth are
                                // also written by the Wechat flow, so readers must use exactly
                                // these spellings.
                                PreferenceUtil.putPreference(mBaseContext, "nikename", data.getNickname());
                                PreferenceUtil.putPreference(mBaseContext, "phonenumber", data.getMobile());
                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERID, data.getUserID());
                                LogUtils.e(TAG, "userId =" + data.getUserID());
                                // Only the exact strings MALE and FEMALE update the stored gender.
                                // Any other value, including null, leaves the previous entry under
                                // "gener" unchanged.
                                if ("MALE".equals(data.getGender())) {
                                    PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.MALE);
                                }
                                if ("FEMALE".equals(data.getGender())) {
                                    PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.FEMALE);
                                }
                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERAGE, data.getAge());
                                PreferenceUtil.putIntPreference(mBaseContext, "heigth", data.getHeigth());
                                PreferenceUtil.putIntPreference(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINONLINE);
                                // getHeadImg is appended to BASE_URL. For example, a value
                                // "img/a.png" is stored as BASE_URL followed by "img/a.png".
                                String headImgUrl = KashouRetrofit.BASE_URL.concat(data.getHeadImg());
                                LogUtils.e(TAG, "headImgUrl" + headImgUrl);
                                PreferenceUtil.putPreference(mBaseContext, AppConstants.HEADiMGURL, headImgUrl);


                            } else {
                                // For a non-zero errorCode, the server's errorMsg is shown and the
                                // view is not called.
                                LogUtils.e(TAG, "value" + value.toString());
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());

                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error from the request stream ends here with a generic toast,
                            // and the view gets no callback.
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
    public void excuteWeixinLogin() {
        // If authorization is already valid, the stored account is removed and nothing else
        // happens in this call. Only an unauthorized platform goes on to authorize.
        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        //判断是否授权
        if (wechatPlatform.isAuthValid()) {
            LogUtils.e(TAG, "isAuthValid true");
            //移除授权信息
            wechatPlatform.removeAccount(true);
        } else {
            LogUtils.e(TAG, "isAuthValid false");
            authorize(wechatPlatform);
        }

    }

    //授权事务的监听  微信平台
    private PlatformActionListener WeixinPlatformActionListener = new PlatformActionListener() {
        // Only a completed ACTION_USER_INFOR on the Wechat platform leads to the bind request. Any
        // other action is only logged.
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            LogUtils.e(TAG + "PlatformActionListener", "onComplete");
            LogUtils.e(TAG + "PlatformActionListener", "onComplete" + platform.getDb().exportData());
            //获取用户资料
            if (action == Platform.ACTION_USER_INFOR) {
                PlatformDb platDB = platform.getDb();//获取数据库
                //通过DB获取各种数据
                if (platform.getName().equals(Wechat.NAME)) {
                    platDB.getToken();
                    String uuid = platDB.getUserId();
                    String nikename = platDB.getUserName();
                    String gender = platDB.getUserGender();
                    String headImgUrl = platDB.getUserIcon();
                    // A gender of "m" stores MALE; every other value, null included, stores
                    // FEMALE.
                    if ("m".equals(gender)) {
                        PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.MALE);
                    } else {
                        PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.FEMALE);
                    }

                    // The platform's icon URL is stored as given, whereas password login prefixes
                    // BASE_URL. Gender and icon are both stored before the bind request, so they
                    // stay stored even if binding fails.
                    PreferenceUtil.putPreference(mBaseContext, AppConstants.HEADiMGURL, headImgUrl);
                    bindWinxinService(nikename, uuid, headImgUrl);
                }
            } else {
                LogUtils.e(TAG + "PlatformActionListener", "ACTION_USER_INFOR");
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Errors and cancellation only show a toast and log; the view is not told.
            ToastUtils.showToast(mBaseContext, "微信登录oonError");
            LogUtils.e(TAG + "PlatformActionListener", "onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showToast(mBaseContext, "微信登录onCancel");
            LogUtils.e(TAG + "PlatformActionListener", "onCancel");
        }
    };

    // 授权操作
    private void authorize(Platform plat) {
        // A null platform does nothing. Otherwise the listener must be attached before showUser,
        // so that the authorization and user-info result reach onComplete above.
        if (plat != null) {
            LogUtils.e(TAG, "authorize2");
            plat.SSOSetting(false);//关闭SSO授权
            //设置授权事件回调
            plat.setPlatformActionListener(WeixinPlatformActionListener);
            // 判断指定平台是否已经完成授权
            if (plat.isAuthValid()) {
                ToastUtils.showToast(mBaseContext, "已经授权过了");
            }
            plat.showUser(null);//授权并获取用户信息
        }

    }

    //绑定微信用户
    private void bindWinxinService(String nikename, String uuid, String headImgUrl) {

        // Signed the same way as excuteLogin: a time string plus a sign built from the app key and
        // that time. These are sent with the nickname, the platform user id as uuid, and the icon
        // URL.
        String time = TimeUtils.getTime();
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap();
        paramMap.put("nickname", nikename);
        paramMap.put("uuid", uuid);
        paramMap.put("headimg", headImgUrl);
        paramMap.put("sign", sign);
        paramMap.put("time", time);

        String param = gson.toJson(paramMap);
        LogUtils.e(TAG, "param=" + param);

        RequestServes request = KashouRetrofit.create(RequestServes.class);
        Observable<WeinxinBindBean> observable = request.bindWeixinToService(param);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeinxinBindBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeinxinBindBean value) {
                        LogUtils.e(TAG, "bindWinxinService->onNext" + value.toString());
                        // On errorCode 0 the view is told first, and then the profile fields and
                        // online state are stored. Gender and head image are not taken from this
                        // response, since they were already stored from the platform data.
                        if (value.getErrorCode() == 0) {
                            WeinxinBindBean.DataBean data = value.getData();
                            view.weixinLoginSuccess(value);
                            PreferenceUtil.putPreference(mBaseContext, "nikename", data.getNickname());
                            PreferenceUtil.putPreference(mBaseContext, "phonenumber", data.getMobile());
                            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERID, data.getUserID());

                            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERAGE, data.getAge());
                            PreferenceUtil.putIntPreference(mBaseContext, "heigth", data.getHeigth());
                            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINONLINE);
                            LogUtils.e(TAG, "bindWinxinService->onNext USERAGE" + data.getAge());

                        } else {
                            // Any non-zero errorCode shows a fixed failure toast instead of the
                            // server's message.
                            ToastUtils.showToast(mBaseContext, "微信登录失败");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request-stream errors only show a toast and log; the view is not
                        // notified.
                        LogUtils.e(TAG, "onFailure" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
