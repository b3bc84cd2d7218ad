/*
 * Claims the points for a finished share. getShareIntegral first checks the stored login state,
 * then builds a signed JSON request for the SHARE mission on the current day. It sends the request
 * through the Retrofit service on an IO thread and handles the reply on the main thread. A reply
 * with error code 0 stores 1 under the "signInfo" preference and hands the bean to the view; any
 * other code, or a network error, stores 0 and shows a toast. The presenter keeps only the context
 * and view given to its constructor, and uses both in every callback.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.ShareIntegralBean;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.view.IDetectionDataView;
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

public class DetectionDataPresenterImp implements IDetectionDataPresenter {
    private String TAG = "DetectionDataPresenterImp";
    private Context mBaseContext;
    private IDetectionDataView view;

    public DetectionDataPresenterImp(Context mContext, IDetectionDataView view) {
        mBaseContext = mContext;
        this.view = view;
    }

    @Override
    public void getShareIntegral() {
        // A missing login-state preference reads as LOGINOFFLINE, so a user who never logged in is
        // treated as logged out and no request is sent.
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if (loginState == AppConstants.LOGINOFFLINE){
            ToastUtils.showToast(mBaseContext,"请先登录");
            return;
        }

        Calendar calendar = Calendar.getInstance();
        //指定一个日期格式
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        // 得到当前的系统日期
        String currDate = sdf.format(calendar.getTime());
        //时间戳
        String time = TimeUtils.getTime();
        // The sign is the MD5 of the app key from NativeHelper followed directly by the timestamp
        // string; the same time value is sent as its own field, so both must come from this one
        // call.
        String appKey = NativeHelper.getAppKey();
        String sign = MD5Utils.MD5(appKey + time);


        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        // A missing user id is read as 0 and sent as the string "0".
        paramMap.put("userId",String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext,AppConstants.USERID,0)));
        paramMap.put("currDate",currDate);
        paramMap.put("missionCode","SHARE");
        paramMap.put("sign",sign);
        paramMap.put("time",time);
        // The whole map is serialized into a single JSON string, which is passed as the only
        // argument of the service call.
        String param = gson.toJson(paramMap);
        LogUtils.e(TAG,"param="+param);


        RequestServes request = KashouRetrofit.create(RequestServes.class);
        Observable<ShareIntegralBean> observable = request.getShareIntegralFromService(param);
        // The request runs on an IO thread, while every callback below runs on the Android main
        // thread, which the toasts and the view call need.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareIntegralBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareIntegralBean value) {
                        LogUtils.e(TAG,"onNext="+value.toString());
                        // An error code of 0 is the only success case; for every other code the
                        // bean's own error message is shown to the user.
                        if (value.getErrorCode() == 0) {
                            //如果成功，把每日任务开关置为已签到
                            PreferenceUtil.putIntPreference(mBaseContext,"signInfo",1);
                            view.getShareIntegralSuccess(value);
                        } else {
                            LogUtils.e(TAG,"value"+value.toString());
                            //如果失败，把每日任务开关置为未签到
                            PreferenceUtil.putIntPreference(mBaseContext,"signInfo",0);
                            ToastUtils.showToast(mBaseContext,value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //如果失败，把每日任务开关置为未签到
                        PreferenceUtil.putIntPreference(mBaseContext,"signInfo",0);
                        LogUtils.e(TAG,"onFailure" + e.toString());
                        ToastUtils.showToast(mBaseContext,"网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
