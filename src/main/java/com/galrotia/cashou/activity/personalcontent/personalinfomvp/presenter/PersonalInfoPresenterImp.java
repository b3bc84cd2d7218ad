/*
 * Sends the user's profile to the server and uploads a head image, reporting results to the
 * personal-info view. Both requests read the user id from preferences, run on an IO thread and
 * deliver callbacks on the main thread, where the view and toasts are touched. A successful
 * profile submit also caches the server's returned fields in preferences. The upload passes an
 * absolute image URL back to the view.
 */
package com.galrotia.cashou.activity.personalcontent.personalinfomvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.PersonalSubmitBean;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.model.IPersonalInfoParam;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.model.PersonalInfoParam;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.model.UpLoadImgBean;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.view.IPersonalInfoView;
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

public class PersonalInfoPresenterImp implements IPersonalInfoPresenter {
    private String TAG = "PersonalInfoPresenterImp";
    private Context mBaseContext;
    private IPersonalInfoView view;
    private IPersonalInfoParam model;

    public PersonalInfoPresenterImp(Context baseContext, IPersonalInfoView personalInfoView) {
        mBaseContext = baseContext;
        this.view = personalInfoView;
        model = new PersonalInfoParam(mBaseContext);

    }

    /*
     *
     * 提交用户信息
     * */
    @Override
    public void subimtUserInfo(String nikeName, String weixinname, String headimg, String gender, String birthday, int height, int scale) {

        // Checks run in this order and stop at the first failure with a toast. Only the exact
        // empty string is rejected for nickname and birthday, so null passes through.
        if (height < 0) {
            ToastUtils.showToast(mBaseContext, "请选择身高");
            return;
        }
        if ("".equals(nikeName)) {
            ToastUtils.showToast(mBaseContext, "请填写昵称");
            return;
        }
        if ("".equals(birthday)) {
            ToastUtils.showToast(mBaseContext, "请选择生日");
            return;
        }

        String time = TimeUtils.getTime();
        // The id is stored as an int with default 0, so a missing id is sent as "0".
        String userId = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
        LogUtils.e(TAG, "userId =" + userId);
        // The sign is the MD5 of the native app key followed by the same time string sent in the
        // request, so both fields must come from this one time value.
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);


        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("nickename", nikeName);
        paramMap.put("weixinname", weixinname);
        paramMap.put("headimg", headimg);
        paramMap.put("gender", gender);
        paramMap.put("birthday", birthday);
        // Numbers are sent as strings, e.g. height 170 becomes "170".
        paramMap.put("height", "" + height);
        paramMap.put("scale", "" + scale);
        paramMap.put("sign", sign);
        paramMap.put("time", time);

        // The whole map goes as one JSON string, and HashMap gives it no fixed key order.
        String param = gson.toJson(paramMap);
        LogUtils.e(TAG, "param=" + param);

        RequestServes request = KashouRetrofit.create(RequestServes.class);
        request.submitUserInfoToService(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonalSubmitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonalSubmitBean value) {
                        PersonalSubmitBean.DataBean data = value.getData();
                        LogUtils.e(TAG, "onNext=" + value.toString());
                        // Only error code 0 counts as success: the view is notified first, then
                        // the returned data is cached. Any other code shows the server's message
                        // instead.
                        if (value.getErrorCode() == 0) {
                            view.userInfoSubmitSuccess(value);
                            PreferenceUtil.putPreference(mBaseContext, "nikename", data.getNickname());
                            // Gender is stored only for exact "MALE" or "FEMALE"; any other value
                            // leaves the previously stored gender unchanged.
                            if ("MALE".equals(data.getGender())) {
                                PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.MALE);
                            }
                            if ("FEMALE".equals(data.getGender())) {
                                PreferenceUtil.putIntPreference(mBaseContext, "gener", AppConstants.FEMALE);
                            }
                            PreferenceUtil.putIntPreference(mBaseContext, "heigth", data.getHeigth());
                            PreferenceUtil.putPreference(mBaseContext, "birthday", data.getBirthday());
                            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.USERAGE, data.getAge());
                            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.HARDWARE, data.getScale());

                        } else {
                            LogUtils.e(TAG, "value" + value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "onFailure" + e.toString());
                        // Transport failures, not server error codes, land here.
                        ToastUtils.showToast(mBaseContext, "网络连接失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
     * 上传头像
     *
     * **/
    @Override
    public void upLoadHeadImg(String filePath) {
       // Uses the same int preference as the submit, so an unset id becomes "0".
       String userid = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
        File file = new File(filePath);
        RequestServes request = KashouRetrofit.create(RequestServes.class);

        // The file goes in a form part named "file" with its own file name. Only the built parts
        // list is passed on, with the user id as a separate plain-text body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        RequestBody userIdBody  = RequestBody.create(
                MediaType.parse("text/plain"),userid);
        request.upLoadHeadImgToService(parts,userIdBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<UpLoadImgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UpLoadImgBean value) {
                if (value.getErrorCode() == 0) {
                    LogUtils.e(TAG, "上传成功 onNext" + value.toString());
                    // The server returns a path that is appended to BASE_URL as is, so the view
                    // receives a full URL.
                    view.upLoadHeadImgSuccess(KashouRetrofit.BASE_URL.concat(value.getUrl()));
                } else {
                    ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                    LogUtils.e(TAG, "上传失败 onNext" + value.toString());

                }
            }

            @Override
            public void onError(Throwable e) {
                // Upload failures at the transport level are only logged; no toast is shown here.
                LogUtils.e(TAG, "上传失败 onError" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });


    }
}
