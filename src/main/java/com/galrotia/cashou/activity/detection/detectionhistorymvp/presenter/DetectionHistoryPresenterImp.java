/*
 * Fetches one page of detection history from the server and passes the decoded reply to the view
 * on the main thread. getHistoryData puts the stored user id, the page number, a timestamp and an
 * MD5 signature into a map, turns it into JSON and hands it to the Retrofit service. The reply
 * goes to getHistoryDataSuccess when errorCode is 0 and to getHistoryDataError otherwise. The
 * context and view given to the constructor are kept and used from these callbacks.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.bean.DetectionHistoryDataBean;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.view.IDetectionHistoryView;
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

public class DetectionHistoryPresenterImp  implements IDetectionHistoryPresenter{


    private Context mBaseContext;

    private IDetectionHistoryView view;

    private String TAG = "DetectionHistoryPresenterImp";
    public DetectionHistoryPresenterImp(Context mBaseContext, IDetectionHistoryView view) {
        this.mBaseContext = mBaseContext;
        this.view = view;
    }

    @Override
    public void getHistoryData(int currentPage) {


        String mTime = TimeUtils.getTime();
        // The signature is the MD5 of the native app key followed by mTime, the same value sent as
        // "time", so both must come from this one timestamp.
        String mSign = MD5Utils.MD5(NativeHelper.getAppKey() + mTime);
        Gson mGson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        // A user id that is not stored falls back to 0 and is sent as the string "0".
        paramMap.put("userId", "" + PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
        paramMap.put("page",""+currentPage);
        paramMap.put("sign", mSign);
        paramMap.put("time", mTime);
        String param = mGson.toJson(paramMap);


        LogUtils.e(TAG,"getHistoryData param="+param);
         RequestServes request = KashouRetrofit.create(RequestServes.class);
         // The request runs on the IO scheduler and results come back on the Android main thread,
         // so the view callbacks can update widgets directly.
         request.getDetectionHistoryFromService(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DetectionHistoryDataBean>() {
             @Override
             public void onSubscribe(Disposable d) {

             }

             @Override
             public void onNext(DetectionHistoryDataBean value) {

                 LogUtils.e(TAG,"getHistoryData value"+value.toString());

                 // Only errorCode 0 counts as success. Any other code reaches the view as the
                 // whole bean's toString, and the server's errorMsg is shown as a toast.
                 if(value.getErrorCode() == 0){
                     view.getHistoryDataSuccess(value);
                 }else {
                     view.getHistoryDataError(value.toString());
                     ToastUtils.showToast(mBaseContext,value.getErrorMsg());
                 }

             }

             @Override
             public void onError(Throwable e) {
                 // Network and parsing failures go down the same view error path as server errors,
                 // so the view cannot tell them apart.
                 view.getHistoryDataError(e.toString());
                 LogUtils.e(TAG,"getHistoryData onError"+e.toString());
                 ToastUtils.showToast(mBaseContext,"网络连接失败");
             }

             @Override
             public void onComplete() {

             }
         });


    }
}
