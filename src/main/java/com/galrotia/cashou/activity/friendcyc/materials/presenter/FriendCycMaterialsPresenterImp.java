/*
 * Fetches one page of friend-circle material data for a view and reports the result back with the
 * page number it asked for. Each call builds a JSON string holding the page, the current time and
 * a signature over the app key plus that time. It sends the string through a Retrofit service on
 * the io scheduler and delivers the answer on the Android main thread. An error code of 0 goes to
 * the view's success callback; any other code, or a failure of the call itself, goes to its error
 * callback and also shows a toast.
 */
package com.galrotia.cashou.activity.friendcyc.materials.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.friendcyc.materials.bean.FriendCycMatericalsBean;
import com.galrotia.cashou.activity.friendcyc.materials.view.IFriendCycMaterialsView;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.retrofit.RequestServes;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MD5Utils;
import com.galrotia.cashou.common.utils.NativeHelper;
import com.galrotia.cashou.common.utils.TimeUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FriendCycMaterialsPresenterImp implements IFriendCycMaterialsPresenter {
    private Context mBaseContext;
    private IFriendCycMaterialsView view;

    private String TAG = FriendCycMaterialsPresenterImp.class.getSimpleName();

    public FriendCycMaterialsPresenterImp(Context mBaseContext, IFriendCycMaterialsView view) {
        this.mBaseContext = mBaseContext;
        this.view = view;
    }

    @Override
    public void getFriendCycMaterialsData(final int currentPage) {
        // The same time string goes into the signature and into the request body, so both must
        // come from this one call.
        String time = TimeUtils.getTime();
        String sign = MD5Utils.MD5(
                NativeHelper.getAppKey() + time
        );
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + currentPage);
        map.put("sign", sign);
        map.put("time", time);
        String param = gson.toJson(map);
        LogUtils.e(TAG, "getFriendCycMaterialsData param=" + param);
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        // currentPage is passed to both callbacks so the view can tell a page-1 refresh from a
        // load-more, even when answers arrive out of order.
        request.getFriendCycMaterialsData(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FriendCycMatericalsBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FriendCycMatericalsBean value) {
                LogUtils.e(TAG, "getFriendCycMaterialsData value" + value.toString());
                if (value.getErrorCode() == 0) {
                    view.getFriendCycMaterialsDataSuccess(value, currentPage);
                } else {
                    // The view gets the whole bean as text, while the toast shows only the
                    // server's message.
                    view.getFriendCycMaterialsDataError(value.toString(), currentPage);
                    ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures of the call itself arrive here, not in onNext, and the exception text
                // is passed to the view as the error.
                view.getFriendCycMaterialsDataError(e.toString(), currentPage);
                LogUtils.e(TAG, "getFriendCycMaterialsData onError" + e.toString());
                ToastUtils.showToast(mBaseContext, "网络连接失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
