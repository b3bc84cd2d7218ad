/*
 * Fetches one page of the post feed for the view. getFriendCycGatherData signs the request with an
 * MD5 of the app key and the current time, sends page, sign and time as one JSON string, and hands
 * the reply to IFriendCycGatherView on the main thread. Every outcome reaches the view along with
 * the page number that was asked for, so the view can tell a refresh of page 1 from a load of a
 * later page.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherBean;
import com.galrotia.cashou.activity.friendcyc.gateher.view.IFriendCycGatherView;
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

public class FriendCycGatherPresenterImp implements IFriendCycGatherPresenter{

    private String TAG="FriendCycGatherPresenterImp";
    private IFriendCycGatherView view;
    private Context mBaseContext;
    /**
     * mContext is used only to show toasts; view receives every result.
     */
    public FriendCycGatherPresenterImp(Context mContext,IFriendCycGatherView view){
        this.mBaseContext=mContext;
        this.view=view;
    }
    @Override
    public void getFriendCycGatherData(final int currentPage) {

        String time = TimeUtils.getTime();
        // The same time string goes into the signature and into the time field, so the two always
        // match.
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
        //新建Gson对象
        Gson gson = new Gson();
        //上传数据
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("page", currentPage+"");
        paramMap.put("sign", sign);
        paramMap.put("time", time);
        // Gives one JSON string; for page 2 it is an object whose page value is the string 2, next
        // to sign and time, sent as a single parameter.
        String param = gson.toJson(paramMap);
        LogUtils.e(TAG,"getFriendCycGatherData param="+param);
        //创建RetrofitService服务接口
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        request.getFriendCycGatherDataFromService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FriendCycGatherBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(FriendCycGatherBean value) {
                        LogUtils.e(TAG,"getFriendCycGatherData value"+value.toString());
                        // A reply that arrives with a nonzero errorCode is handled like a failure:
                        // the view gets the reply's toString as error text and the user sees
                        // errorMsg.
                        if (value.getErrorCode()==0){
                            view.getFriendCycGatherDataSuccess(value, currentPage);
                        } else{
                            view.getFriendCycGatherDataError(value.toString(), currentPage);
                            ToastUtils.showToast(mBaseContext,value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures also report currentPage, so the view can undo
                        // its page increment.
                        view.getFriendCycGatherDataError(e.toString(), currentPage);
                        LogUtils.e(TAG,"getFriendCycGatherData onError"+e.toString());
                        ToastUtils.showToast(mBaseContext,"网络连接失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
