/*
 * Turns a comment entered on the material details screen into a signed JSON request and reports
 * the outcome back to the view. submitComment copies its arguments into the shared param object,
 * validates them, and only then builds the request map from stored user data, a timestamp and an
 * MD5 sign. The request runs on an IO thread and the results come back on the main thread. There
 * they reset the application-wide update flag and either tell the view of success or pass on an
 * error. A second submit is ignored while the flag is cleared, so the flag must be reset by onNext
 * or onError before another comment can go out.
 */
package com.galrotia.cashou.activity.friendcyc.materialdetails.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.friendcyc.materialdetails.bean.MaterialSubmitCommentBean;
import com.galrotia.cashou.activity.friendcyc.materialdetails.bean.MaterialSubmitCommentParam;
import com.galrotia.cashou.activity.friendcyc.materialdetails.view.IMaterialDeatilsView;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.CaShouApplication;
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

public class MaterialDeatilsPresenterImp implements IMaterialDeatilsPresenter {
    private static final String TAG = "MaterialDeatilsPresenterImp";
    private IMaterialDeatilsView view;
    /**
     * One instance is reused for every call, so its fields always hold the latest submission's
     * values.
     */
    private MaterialSubmitCommentParam commentModel;
    private Context mBaseContext;

    public MaterialDeatilsPresenterImp(Context baseContext, IMaterialDeatilsView view) {
        mBaseContext = baseContext;
        this.view = view;
        // Given the same context as the presenter, so its validation toast shows on this screen.
        commentModel = new MaterialSubmitCommentParam(mBaseContext);
    }

    @Override
    public void submitComment(String articleId, String comment, String replyUserID, String replyNickName) {
        // The application-wide isOnUpdate flag gates submissions. It is cleared when a valid
        // comment goes out, so calls made until a callback runs reSetOnUpdate do nothing.
        if (CaShouApplication.getInstance().isOnUpdate()) {
            commentModel.setArticleId(articleId);
            commentModel.setCommentText(comment);
            commentModel.setReplyUserID(replyUserID);
            commentModel.setReplyNickName(replyNickName);

            // A failed check leaves the update flag untouched, so the user can correct the text
            // and submit again at once.
            if (commentModel.checkUserInput()) {
                // Cleared before the network call so that taps arriving during the request hit the
                // guard above and are dropped.
                CaShouApplication.getInstance().setOnUpdate(false);
                String time = TimeUtils.getTime();
                // Stored as an int and turned into a string. When no user id is saved it falls
                // back to 0, giving "0".
                String user_id = "" + PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
                String name = PreferenceUtil.getPreference(mBaseContext, "nikename");
                // The sign is the MD5 of the app key followed by the same time string sent in the
                // map, so both must come from the single getTime call above.
                String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);

                Gson gson = new Gson();
                // Each field goes in as a string. Because this is a HashMap, the key order in the
                // JSON is not fixed.
                Map<String, String> map = new HashMap<>();
                map.put("articleId", articleId);
                map.put("userId", user_id);   //用户id
                map.put("nickname", name);
                map.put("flags", "1");
                map.put("commentary", comment);
                map.put("replyUserID", replyUserID);
                map.put("replyNickName", replyNickName);
                map.put("sign", sign);
                map.put("time", time);
                // The whole map is serialised into one JSON object string, which is sent as the
                // request's single argument.
                final String json = gson.toJson(map);
                LogUtils.e(TAG, "submitComment param=" + json);
                RequestServes request = KashouRetrofit.create(RequestServes.class);
                Observable<MaterialSubmitCommentBean> observable = request.submitMaterialCommentToService(json);
                // subscribeOn puts the request on the IO pool, and observeOn delivers callbacks on
                // the main thread. This is required because the callbacks show toasts and touch
                // the view.
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MaterialSubmitCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MaterialSubmitCommentBean value) {
                        // Reset first, so a new submission is allowed whatever the server
                        // answered.
                        CaShouApplication.getInstance().reSetOnUpdate();
                        LogUtils.e(TAG, "submitComment value" + value.toString());
                        // An error code of 0 is treated as success; any other value goes to the
                        // view as an error, and the server's message is shown.
                        if (value.getErrorCode() == 0) {
                            ToastUtils.showToast(mBaseContext, "评论成功");
                            view.submitCommentDataSuccess(value);
                        } else {
                            view.submitCommentError(value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without this reset after a network or parse failure the flag would stay
                        // cleared and every later submit would be ignored.
                        CaShouApplication.getInstance().reSetOnUpdate();
                        view.submitCommentError(e.toString());
                        LogUtils.e(TAG, "submitComment onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

        }
    }
}
