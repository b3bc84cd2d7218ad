/*
 * Builds a signed request for the user's trend table data, sends it through Retrofit on an IO
 * thread and delivers the outcome to an IInfoTableView on the main thread. A response with
 * errorCode 0 goes to the view as is; a nonzero code or a failed request goes to the view's error
 * method and also shows a toast. The constructor's view and context are used from these callbacks,
 * so they must still be valid when the response arrives.
 */
package com.galrotia.cashou.activity.detection.infotablemvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.detection.infotablemvp.bean.TrendTableBean;
import com.galrotia.cashou.activity.detection.infotablemvp.view.IInfoTableView;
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

public class InfoTablePresenterImp implements IInfoTablePresenter {
    private IInfoTableView view;
    private Context mBaseContext;
    private String TAG = "InfoTablePresenterImp";

    public InfoTablePresenterImp(Context mBaseContext, IInfoTableView view) {
        this.mBaseContext = mBaseContext;
        this.view = view;
    }

    /**
     * 获取详细的身体检测信息
     */
    @Override
    public void getTrendTableData() {
        String time = TimeUtils.getTime();
        // The sign is an MD5 of the app key followed by the same time string sent as the time
        // parameter, so both must come from this one getTime call.
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        // Read from preferences with 0 as the fallback argument and turned into a string by
        // concatenation.
        paramMap.put("userId", "" + PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
        paramMap.put("cycle", "isday");
        paramMap.put("sign", sign);
        paramMap.put("time", time);
        // All four parameters travel as one JSON string rather than as separate fields.
        String param = gson.toJson(paramMap);
        LogUtils.e(TAG, "getTrendTableData param=" + param);

        RequestServes requestServes = KashouRetrofit.create(RequestServes.class);
        requestServes.getTrendTableDataFromService(param)
                .subscribeOn(Schedulers.io())//请求在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())//结果在主线程处理
                .subscribe(new Observer<TrendTableBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TrendTableBean value) {
                        LogUtils.e(TAG, "getTrendTableData value" + value.toString());
                        // Only an errorCode of 0 counts as success; any other value takes the
                        // error path even if data is present.
                        if (value.getErrorCode() == 0) {
                            view.getTrendTableDataSuccess(value);
                        } else {
                            view.getTrendTableDataError(value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request itself land here, so the view's error method
                        // receives either a response's toString or an exception's.
                        view.getTrendTableDataError(e.toString());
                        LogUtils.e(TAG, "getTrendTableData onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
