/*
 * Sends advice-screen feedback to the server through Retrofit and RxJava. upLoadImage posts one
 * picked file as a multipart form together with the stored user id, and on a zero error code hands
 * the returned URL and the local path back to the view. subimtAdvice checks the content, gathers
 * stored profile values, joins the image URLs and posts everything as one JSON string. Both
 * requests run on the io scheduler and deliver results on the Android main thread, so view
 * callbacks and toasts happen there. A nonzero error code shows the server's message, and onError
 * shows a fixed network-failure text.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.personalcontent.advicemvp.model.SebmitAdviceBean;
import com.galrotia.cashou.activity.personalcontent.advicemvp.model.UploadImgBean;
import com.galrotia.cashou.activity.personalcontent.advicemvp.model.UploadImgModel;
import com.galrotia.cashou.activity.personalcontent.advicemvp.view.IAdviceView;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AdvicePresenterImp implements IAdvicePresenter {

    private Context mBaseContext;

    private IAdviceView view;

    private String TAG = "AdvicePresenterImp";

    public AdvicePresenterImp(Context mBaseContext, IAdviceView view) {
        this.mBaseContext = mBaseContext;
        this.view = view;
    }

    @Override
    public void upLoadImage(final String filePath) {
        // The user id is read as an int preference and becomes "0" when none is stored; it travels
        // as a separate text/plain part next to the file.
        String userid = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
        LogUtils.e(TAG,"filePath="+filePath);
        File file = new File(filePath);
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        // The form builder is used only to produce a correctly named "file" part; its parts list
        // is passed on, not the built body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), userid);
        // filePath is captured by the observer so the success callback can give the view both the
        // server URL and the local file to make a thumbnail from.
        request.upLoadImgToService(parts, userIdBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadImgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadImgBean value) {
                        LogUtils.e(TAG, "上传成功 onNext" + value.toString());
                        // Only error code 0 counts as success; any other code shows the server's
                        // error message and the view is not told, so no URL or thumbnail is added.
                        if (value.getErrorCode() == 0) {
                            LogUtils.e(TAG, "上传成功 onNext" + value.toString());
                            view.upLoadHeadImgSuccess(value.getImgUrl(), filePath);
                        } else {
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            LogUtils.e(TAG, "上传失败 onNext" + value.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are logged and told; the grid stays unchanged.
                        LogUtils.e(TAG, "上传失败 onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 1.首先判断意见中是否有内容，没有内容则提示“请输入标题和内容”
     * 2.参数 userId，mobile，nickname，weixinname,title,content,imgUrl,sign MD5(appkey+time),time
     */
    @Override
    public void subimtAdvice(String title, String content, List<String> imgs) {
        // Validation goes through UploadImgModel.judge, so only the content must be non-empty; a
        // blank title still passes.
        UploadImgModel model = new UploadImgModel(title, content, imgs);
        if (!model.judge()) {
            ToastUtils.showToast(mBaseContext, "请输入标题和内容");
        } else {
            String time = TimeUtils.getTime();
            String userId = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
            String mobile = PreferenceUtil.getPreference(mBaseContext, "phonenumber");
            String nickname = PreferenceUtil.getPreference(mBaseContext, "nikename");
            String weixinname = PreferenceUtil.getPreference(mBaseContext, "weixinname");
            // Joins the trimmed URLs with commas, for example ["u1 ", "u2"] first gives "u1,u2,"
            // and the substring drops the last comma to leave "u1,u2"; with an empty list imgUrl
            // stays "".
            String imgUrl = "";
            if (imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    imgUrl = imgUrl + imgs.get(i).trim() + ",";
                }
                imgUrl = imgUrl.substring(0, imgUrl.length() - 1);//去除最后的“,”符号
            }
            LogUtils.e(TAG, "imgUrl =" + imgUrl);
            // sign is the MD5 of the app key followed by time, and the same time string is put in
            // the map, so both come from one reading of the clock.
            String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
            Gson gson = new Gson();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("userId", userId);
            paramMap.put("mobile", mobile);
            paramMap.put("nickname", nickname);
            paramMap.put("weixinname", weixinname);
            paramMap.put("title", title);
            paramMap.put("content", content);
            paramMap.put("imgUrl", imgUrl);
            paramMap.put("sign", sign);
            paramMap.put("time", time);
            // All nine fields are serialized by Gson into one JSON string, which is the only
            // argument of the submit request.
            String param = gson.toJson(paramMap);
            LogUtils.e(TAG, "param=" + param);
            RequestServes request = KashouRetrofit.create(RequestServes.class);
            request.subimtAdviceToService(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SebmitAdviceBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SebmitAdviceBean value) {
                            LogUtils.e(TAG, "onNext=" + value.toString());
                            // On code 0 the view receives the bean's toString text; the activity
                            // ignores that argument and just closes.
                            if (value.getErrorCode() == 0) {
                                view.submitAdviceSuccess(value.toString());
                            } else {
                                LogUtils.e(TAG, "value" + value.toString());
                                ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(TAG, "onFailure" + e.toString());
                            ToastUtils.showToast(mBaseContext, "网络连接失败");

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }
}
