/*
 * Lets the user pick one of two scale types, then saves the choice on the server and locally.
 * initView loads the stored choice into state and shows it in the radios. Tapping a row changes
 * only state and the radios; nothing is sent until the title bar's right button submits state. On
 * success the stored preference takes the scale from the response, a MessageEvent is posted,
 * MainActivity opens and this screen finishes; on failure a toast appears and the screen stays.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.PersonalSubmitBean;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.retrofit.RequestServes;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MD5Utils;
import com.galrotia.cashou.common.utils.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 设备管理
 */

public class HardwareManageActivity extends BaseActivity {
    private String TAG = "HardwareManageActivity";

    @Bind(R.id.rbtn_hardware_manage_tf)
    RadioButton rbtnHardwareManageTf;
    @Bind(R.id.lly_hardware_manage_tf)
    LinearLayout llyHardwareManageTf;
    @Bind(R.id.rbtn_hardware_manage_qn)
    RadioButton rbtnHardwareManageQn;
    @Bind(R.id.lly_hardware_manage_qn)
    LinearLayout llyHardwareManageQn;
    /**
     * Current selection, read by the confirm button; it is loaded from preferences in initView and
     * overwritten by each showState call.
     */
    private int state = AppConstants.TONGFANG;//0: tf, 1: qn

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_manage);
        ButterKnife.bind(this);
        setTitle("设备管理");
        initView();
    }


    private void initView() {
        // The radios are made non-clickable so that selection changes only through the row taps,
        // and showState keeps the two radios exclusive.
        rbtnHardwareManageQn.setClickable(false);
        rbtnHardwareManageTf.setClickable(false);
        // Falls back to TONGFANG when no hardware choice has been saved yet.
        state = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.HARDWARE, AppConstants.TONGFANG);
        showState(state);
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field's value at the moment of the tap, so the most recent row
                // selection is what gets submitted.
                submitHardware(state);
            }
        });
    }

    /**
     * 提交设备数据到服务器
     */
    private void submitHardware(final int state) {
        // sign is the MD5 of the app key followed by this time string, and the same string is sent
        // as time, so both values must come from this one call.
        String time = TimeUtils.getTime();
        // A missing user id reads as 0 and is sent as the string "0".
        String userId = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
        LogUtils.e(TAG, "userId =" + userId);
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The profile fields are sent as empty strings; only userId, scale, sign and time carry
        // values.
        map.put("nickename", "");
        map.put("weixinname", "");
        map.put("headimg", "");
        map.put("gender", "");
        map.put("birthday", "");
        map.put("height", "");
        // For state 1 this puts the string "1" under scale.
        map.put("scale", state + "");
        map.put("sign", sign);
        map.put("time", time);
        String param = gson.toJson(map);
        LogUtils.e(TAG, "param=" + param);
        RequestServes requestServes = KashouRetrofit.create(RequestServes.class);
        // The request runs on the io scheduler and delivers its callbacks on the main thread,
        // which the toasts and the activity start need.
        requestServes.submitUserInfoToService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonalSubmitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonalSubmitBean value) {
                        PersonalSubmitBean.DataBean data = value.getData();
                        LogUtils.e(TAG, "onNext=" + value.toString());
                        if (value.getErrorCode() == 0) {
                            // Stores the scale returned in the response data rather than the local
                            // state, so the preference holds whatever the server reports back.
                            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.HARDWARE, data.getScale());
                            ToastUtils.showToast(mBaseContext, "保存");
                            // The event is posted on the default EventBus before MainActivity
                            // starts and this screen finishes.
                            EventBus.getDefault().post(new MessageEvent(0));
                            startActivityBase(MainActivity.class);
                            finish();
                        } else {
                            LogUtils.e(TAG, "value" + value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure ends here, leaving the saved choice and
                        // this screen unchanged.
                        LogUtils.e(TAG, "onFailure" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.lly_hardware_manage_tf, R.id.lly_hardware_manage_qn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_hardware_manage_tf:
                showState(AppConstants.TONGFANG);
                break;
            case R.id.lly_hardware_manage_qn:
                showState(AppConstants.QINGNIU);
                break;
        }
    }

    /**
     * 切换界面
     */
    public void showState(int value) {
        // state is updated even for a value other than 0 or 1, but in that case neither radio is
        // changed.
        state = value;
        switch (state) {
            case 0:
                rbtnHardwareManageQn.setChecked(false);
                rbtnHardwareManageTf.setChecked(true);
                break;
            case 1:
                rbtnHardwareManageQn.setChecked(true);
                rbtnHardwareManageTf.setChecked(false);
                break;

        }
    }
}
