/*
 * Requests the share reward for the detection data screen. It checks the stored login state,
 * builds a signed JSON parameter string and sends it through the Retrofit service, then handles
 * the reply on the main thread. A success goes to the view, while a server error code or a network
 * failure ends in a toast. Each outcome that reaches onNext or onError also writes the "signInfo"
 * preference: 1 on success and 0 otherwise.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.ShareIntegralBean;
import com.galrotia.cashou.activity.detection.detectionqndetailmvp.view.IQnDetectionDataView;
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

public class QnDetectionDataPresenterImp implements IQnDetectionDataPresenter{
    private String TAG = "DetectionDataPresenterImp";
    private Context mBaseContext;
    private IQnDetectionDataView view;
    /**
     * The context is kept for preference reads and writes and for toasts; the view only receives
     * the success callback.
     */
    public QnDetectionDataPresenterImp(Context mContext,IQnDetectionDataView view) {
        mBaseContext = mContext;
        this.view =view;
    }
    //分享赚积分
    @Override
    public void getShareIntegral() {
        // LOGINOFFLINE, or no stored state (as after a logout), blocks the request.
        int loginState = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        if(loginState == AppConstants.LOGINOFFLINE){
            ToastUtils.showToast(mBaseContext,"请先登录");
        }else{
            // currDate is the device's local day in yyyy-MM-dd form, using the default time zone
            // and locale.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String  currDate = sdf.format(calendar.getTime());
            //获取当前时间
            String time = TimeUtils.getTime();
            // The sign is the MD5 of the app key with the time string appended. The same time
            // value is sent alongside it, so both come from one call to TimeUtils.getTime.
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            //封装参数
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            // A missing user id preference is sent as "0" rather than left out.
            paramMap.put("userId", String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID,0)));
            paramMap.put("currDate", currDate);
            paramMap.put("missionCode","SHARE");
            paramMap.put("sign",sign);
            paramMap.put("time",time);
            // The whole map is serialized into one JSON string and passed as a single argument;
            // HashMap gives no fixed key order in that string.
            String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            request.getShareIntegralFromService(param)
                    .subscribeOn(Schedulers.io())               //在IO线程中进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())  //在主线程中执行写入
                    .subscribe(new Observer<ShareIntegralBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ShareIntegralBean value) {
                            LogUtils.e(TAG, "onNext=" + value.toString());
                            // Error code 0 is the only success case, and only then is the view
                            // called.
                            if (value.getErrorCode() == 0) {
                                PreferenceUtil.putIntPreference(mBaseContext,"signInfo",1);
                                view.getShareIntegralSuccess(value);
                            } else {
                                LogUtils.e(TAG,"value"+value.toString());
                                PreferenceUtil.putIntPreference(mBaseContext,"signInfo",0);
                                // Any non-zero code shows the server's own errorMsg rather than a
                                // fixed text.
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and parse failures land here and reset signInfo to 0, the
                            // same as a server error code.
                            PreferenceUtil.putIntPreference(mBaseContext,"signInfo",0);
                            LogUtils.e(TAG, "onFailure"+e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
