/*
 * Publishes an article of text and pictures for the view layer: publishArticle checks the text and
 * picture paths through ArticlePublishParamModle, compresses each picture, builds multipart text
 * bodies plus a signature, and posts them through a Retrofit service. The reply is observed on the
 * Android main thread and passed to the view as artlicPublishSuccess or artlicPublishError. A flag
 * on the CaShouApplication instance gates entry: it is cleared when a call starts, so a call made
 * before it is set again skips the whole body. It is set back on invalid input, and reSetOnUpdate
 * is called on any reply and on a network error.
 */
package com.galrotia.cashou.activity.friendcyc.articlepublicmvp.prestener;

import android.content.Context;

import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.model.ArticlePublishBean;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.model.ArticlePublishParamModle;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.view.IFriendCycArticlePublishView;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.retrofit.RequestServes;
import com.galrotia.cashou.common.utils.BitmapUtil;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FriendCycArticlePublishPrentenerImp implements IFriendCycArticlePublishPrestener {

    private String TAG = FriendCycArticlePublishPrentenerImp.class.getSimpleName();
    /**
     * Used for the stored preferences, toasts and the parameter model, and held for the
     * presenter's lifetime.
     */
    private Context mBaseContext;
    private IFriendCycArticlePublishView view;

    /**
     * Holds the last content and picture list passed in; each publishArticle call overwrites both
     * before checkParam reads them.
     */
    private ArticlePublishParamModle modle;


    /**
     * The view receives every result callback; the model is built once here from the same context.
     */
    public FriendCycArticlePublishPrentenerImp(Context mBaseContext, IFriendCycArticlePublishView view) {

        this.mBaseContext = mBaseContext;
        this.view = view;
        modle = new ArticlePublishParamModle(mBaseContext);

    }

    /**
     * 文章格式 0.非法输入 1.纯文字 2.纯照片 4.有文有图
     *
     * @param content             文章内容
     * @param allSelectedPicture 文章图片列表
     */
    @Override
    public void publishArticle(String content, ArrayList<String> allSelectedPicture) {

        // 保证没有重复提交相同数据
        if (CaShouApplication.getInstance().isOnUpdate()) {
            // Cleared before any other work, so a repeated tap during this call, or while the
            // request runs, finds the flag false and skips the whole body.
            CaShouApplication.getInstance().setOnUpdate(false);

            modle.setContent(content);
            modle.setAllSelectedPicture(allSelectedPicture);
            // checkParam reads the two values set just above, so they must be set first. Its
            // result is also sent to the server as the article type, for example 4 becomes the
            // text "4".
            int articleType = modle.checkParam();


            // Only 0 stops the publish; 1, 2, 4 and any other value only log and go on to the
            // request.
            switch (articleType) {
                case 0:
                    LogUtils.e(TAG, "非法输入");
                    // Nothing was sent: the flag opens again and the view's progress dialog goes.
                    CaShouApplication.getInstance().setOnUpdate(true);
                    view.artlicPublishError("非法输入");
                    return;
                case 1:
                    LogUtils.e(TAG, "纯文字");
                    break;
                case 2:
                    LogUtils.e(TAG, "纯照片");
                    break;
                case 4:
                    LogUtils.e(TAG, "图文");
                    break;

            }

            // Falls back to user id 0, sent as "0", when no id is stored.
            String userid = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
            String time = TimeUtils.getTime();
            LogUtils.e(TAG, "time=" + time);
            // The signature is the MD5 of the app key followed by the same time string that is
            // sent in timeBody, so both must come from this one call.
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            String nikeName = PreferenceUtil.getPreference(mBaseContext, "nikename");
            RequestServes request = KashouRetrofit.create(RequestServes.class);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            List<MultipartBody.Part> parts = new ArrayList<>();
            LogUtils.e(TAG, "allSelectedPicture=" + allSelectedPicture);

            // Runs on the calling thread before subscription. Each path is compressed by
            // BitmapUtil.compressScale and added as a part named "file"; with no pictures the list
            // stays empty and only the text fields are sent.
            for (int i = 0; i < allSelectedPicture.size(); i++) {

                File file = BitmapUtil.compressScale(allSelectedPicture.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                parts.add(part);
            }

            RequestBody useridBody = RequestBody.create(
                    MediaType.parse("text/plain"), userid);

            RequestBody nickenameBody = RequestBody.create(
                    MediaType.parse("text/plain"), nikeName);

            RequestBody contentBody = RequestBody.create(
                    MediaType.parse("text/plain"), content);

            RequestBody articleTypeBody = RequestBody.create(
                    MediaType.parse("text/plain"), "" + articleType);

            RequestBody signBody = RequestBody.create(
                    MediaType.parse("text/plain"), sign);

            RequestBody timeBody = RequestBody.create(
                    MediaType.parse("text/plain"), time);

            // The request runs on an IO thread, while every callback below runs on the main thread
            // so it can touch the view and show toasts.
            request.publishArticleToService(useridBody, nickenameBody, contentBody,
                    articleTypeBody, signBody, timeBody, parts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ArticlePublishBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ArticlePublishBean value) {

                            // Called before the error code is checked, so the flag is handled the
                            // same way for server successes and server failures.
                            CaShouApplication.getInstance().reSetOnUpdate();
                            LogUtils.e(TAG, "上传成功" + " onNext" + value.toString());

                            // An error code of 0 means success, giving a toast and
                            // artlicPublishSuccess; any other code passes the bean's text to the
                            // view and toasts its error message.
                            if (value.getErrorCode() == 0) {
                                LogUtils.e(TAG, "上传成功" + " onNext" + value.toString());
                                ToastUtils.showToast(mBaseContext, "上传成功");
                                view.artlicPublishSuccess(value);

                            } else {
                                view.artlicPublishError(value.toString());
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                                LogUtils.e(TAG, "上传失败" + " onNext" + value.toString());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parse failures also go through reSetOnUpdate and reach
                            // artlicPublishError, so the view can dismiss its progress dialog.
                            CaShouApplication.getInstance().reSetOnUpdate();
                            view.artlicPublishError(e.toString());
                            LogUtils.e(TAG, "上传失败" + " onError" + e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }
}
