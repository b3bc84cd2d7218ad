/*
 * Turns a publish tap into one multipart upload and reports the outcome to the view. publishVideo
 * loads the inputs into the param model and lets it pick the article type. It then builds the
 * request from the preferences' user id and nickname, a timestamp with its MD5 signature, the
 * thumbnail written to a file, and the video file. The network call runs off the main thread. Its
 * result comes back on the main thread as a toast plus videoPublishSuccess or videoPublishError on
 * the view.
 */
package com.galrotia.cashou.activity.friendcyc.videopublishmvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.galrotia.cashou.activity.friendcyc.videopublishmvp.model.FriendCycVideoPublishParamModel;
import com.galrotia.cashou.activity.friendcyc.videopublishmvp.model.VideoPublishBean;
import com.galrotia.cashou.activity.friendcyc.videopublishmvp.view.IFriendCycVideoPublishView;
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

public class FriendCycVideoPublishPresenterImp implements IFriendCycVideoPublishPresenter {
    private String TAG = "";
    private Context mBaseContext;
    private IFriendCycVideoPublishView view;
    /**
     * One model per presenter, overwritten on every publish call.
     */
    private FriendCycVideoPublishParamModel model;

    public FriendCycVideoPublishPresenterImp(Context context, IFriendCycVideoPublishView view) {
        mBaseContext = context;
        this.view = view;
        model = new FriendCycVideoPublishParamModel(mBaseContext);
    }

    @Override
    public void publishVideo(String content, String videoUri, Bitmap videoThumbnail) {
        LogUtils.e(TAG, "publishVideo=");
        // The application-wide update flag lets one upload run at a time. It is cleared here
        // before any work, and it is restored at once for an empty path, else with reSetOnUpdate
        // in onNext or onError. While it is false, this method does nothing.
        if (CaShouApplication.getInstance().isOnUpdate()) {
            CaShouApplication.getInstance().setOnUpdate(false);
            LogUtils.e(TAG, "videoUri=" + videoUri);
            // The fields must be set before checkParam, which reads them.
            model.setContent(content);
            model.setUri(videoUri);
            model.setVideoThumbnail(videoThumbnail);
            int articleType = model.checkParam();
            // checkParam can only return 0, 3 or 5, so every case is handled here.
            switch (articleType) {
                case 0:
                    LogUtils.e(TAG, "非法输入");
                    // Nothing was sent: the flag opens again and the view's progress dialog goes.
                    CaShouApplication.getInstance().setOnUpdate(true);
                    view.videoPublishError("非法输入");
                    return;
                case 3:
                    LogUtils.e(TAG, "纯视频");
                    break;
                case 5:
                    LogUtils.e(TAG, "文字视频");
                    break;
            }
            // The user id is stored as an int. With none stored, the request carries "0".
            String userid = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
            String time = TimeUtils.getTime();
            // The signature is the MD5 of the app key followed by this same timestamp. Both time
            // and sign are sent as text parts.
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            String nikeName = PreferenceUtil.getPreference(mBaseContext, "nikename");
            //获取图片
            String path = Environment.getExternalStorageDirectory() + "/jpg/";
            // The thumbnail passed in is written to a file in a jpg folder on external storage, so
            // it can be uploaded as a file part.
            File imageFile = BitmapUtil.saveBitmapFile(videoThumbnail, path);
            //创建Retrofit
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            //创建文件
            File videoFile = new File(videoUri);
            //创建集合
            List<MultipartBody.Part> parts = new ArrayList<>();
            //multipart表单
            RequestBody requestIcon = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // Both file parts use the same form name "file". Their list order, thumbnail first and
            // video second, is the order in which they are sent.
            MultipartBody.Part part1 = MultipartBody.Part.createFormData("file", imageFile.getName(), requestIcon);
            RequestBody requestBodyVideo = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
            MultipartBody.Part part2 = MultipartBody.Part.createFormData("file", videoFile.getName(), requestBodyVideo);
            parts.add(part1);
            parts.add(part2);
            //请求的body
            RequestBody useridBody = RequestBody.create(MediaType.parse("text/plain"), userid);
            RequestBody nickenameBody = RequestBody.create(MediaType.parse("text/plain"), nikeName);
            RequestBody contentBody = RequestBody.create(MediaType.parse("text/plain"), content);
            // The type goes out as a decimal string, "3" or "5".
            RequestBody articleTypeBody = RequestBody.create(MediaType.parse("text/plain"), articleType + "");
            RequestBody signBody = RequestBody.create(MediaType.parse("text/plain"), sign);
            RequestBody timeBody = RequestBody.create(MediaType.parse("text/plain"), time);
            // subscribeOn runs the upload on an IO thread. observeOn delivers the callbacks on the
            // main thread, which the toasts and view calls require.
            request.publishVideoToService(useridBody, nickenameBody, contentBody, articleTypeBody, signBody, timeBody, parts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<VideoPublishBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(VideoPublishBean value) {
                            // The flag is reset before the result is checked, so a rejected upload
                            // can still be retried.
                            CaShouApplication.getInstance().reSetOnUpdate();
                            LogUtils.e(TAG, "上传成功 onNext");
                            LogUtils.e(TAG, "上传成功 onNext" + value.toString());
                            // Error code 0 means the server accepted the post: toast, then the
                            // view finishes. Any other code passes the whole bean's text to the
                            // view and toasts the server's message.
                            if (value.getErrorCode() == 0) {
                                ToastUtils.showToast(mBaseContext, "上传成功");
                                LogUtils.e(TAG, "上传成功 onNext" + value.toString());
                                view.videoPublishSuccess(value);
                            } else {
                                view.videoPublishError(value.toString());
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                                LogUtils.e(TAG, "上传失败 onNext" + value.toString());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Resetting the flag here as well lets the user publish again after a
                            // network failure; the view closes its progress dialog.
                            CaShouApplication.getInstance().reSetOnUpdate();
                            view.videoPublishError(e.toString());
                            LogUtils.e(TAG, "上传失败 onError" + e.toString());
                            LogUtils.e(TAG, "上传失败 onError");
                        }

                        @Override
                        public void onComplete() {
                            // Only logged; the result was already handled in onNext or onError.
                            LogUtils.e(TAG, "上传失败 onComplete()");
                        }
                    });
        }
    }
}
