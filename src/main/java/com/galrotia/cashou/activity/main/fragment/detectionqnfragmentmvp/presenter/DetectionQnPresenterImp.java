/*
 * Runs one body-composition measurement on a Bluetooth scale and forwards the result.
 * detectDataFromHardware starts a 10-second watchdog timer and a scan. A powered-on device found
 * by the scan is connected after a short delay, using a scale user built from stored preferences,
 * and each full measurement is mapped into a DetectionQnBean. The first measurement is uploaded
 * while the application-wide update flag allows it. The view gets detectError when the device is
 * off, the profile is incomplete or the timer runs out, and detectSuccess once the upload replies
 * or fails. The isConnet flag is shared between the measurement callback and the timer and decides
 * whether the timer reports failure.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.DetectionQnBean;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.YseterdayDetectionQnBean;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.view.IDetectionQnView;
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
import com.torvavio.ble.QNApiManager;
import com.torvavio.ble.QNBleApi;
import com.torvavio.ble.QNBleCallback;
import com.torvavio.ble.QNBleDevice;
import com.torvavio.ble.QNBleScanCallback;
import com.torvavio.ble.QNData;
import com.torvavio.ble.QNItemData;
import com.torvavio.ble.QNUser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetectionQnPresenterImp implements IDetectionQnPresenter {

    private String TAG = "DetectionQnPresenterImp";
    private Context mBaseContext;
    private IDetectionQnView view;
    /**
     * Scale SDK handle, obtained once per presenter from the context; scanning, connecting and the
     * unit query all go through it.
     */
    private QNBleApi qnBleApi;
    private CountDownTimer mTimer;
    /**
     * Set true only in onReceivedData and reset at each start, so the watchdog judges only the
     * current attempt.
     */
    private boolean isConnet = false;
    /**
     * Last powered-on device seen by the scan. The delayed connect reads this field when it runs,
     * not the device it was scheduled for, so a later scan result within 150 ms replaces the
     * target.
     */
    QNBleDevice devices;
    public DetectionQnPresenterImp(Context context, IDetectionQnView v) {

        mBaseContext = context;
        view = v;
        qnBleApi = QNApiManager.getApi(mBaseContext);
        // Runs 10000 ms with 1000 ms ticks; the ticks do nothing and only the finish matters.
        mTimer = new CountDownTimer(10000,1000) {
            @Override
            public void onTick(long l) {
            }
            // 超时返回自定义异常
            @Override
            public void onFinish() {

                // Only a received measurement sets the flag. A connection that succeeds but
                // delivers no data within 10 s still counts as a failure: scanning stops and the
                // view gets error code 0.
                if(isConnet == false){
                    detectDataStopFromHardware();
                    ToastUtils.showToast(mBaseContext,"链接设备失败");
                    view.detectError(0);
                }
            }
        };
    }
    @Override
    public void detectDataFromHardware() {
        //链接设备失败的弹框
        isConnet = false;
       // The timer starts before the scan, so the 10 s window covers scanning, connecting and
       // weighing together.
       mTimer.start();
        LogUtils.e(TAG, "detectDataFromHardware");
        qnBleApi.setScanMode(0);//扫描设置
        qnBleApi.setSteadyBodyfat(true);//控制脂肪值是否稳定输出
        qnBleApi.startLeScan(null, null, new QNBleScanCallback() {

            @Override
            public void onCompete(int errorCode) {
                LogUtils.e("hdr-ble", "执行结果:" + errorCode);
            }

            @Override
            public void onScan(QNBleDevice bleDevice) {

                LogUtils.e(TAG, "onScan");
                LogUtils.e(TAG, "name:" + bleDevice.getDeviceName() + " mac:" + bleDevice.getMac() + " model:"
                        + bleDevice.getModel()+" 是否开机:"+bleDevice.getDeviceState());
                // State 0 is reported to the view as error code 0, the same code the timeout uses;
                // any other state leads to a connection attempt.
                if (bleDevice.getDeviceState() == 0) {
                    view.detectError(0);
                } else {
                    //稍作延迟后再连接
                    devices = bleDevice;

                    // The no-argument Handler posts to the Looper of the thread running this scan
                    // callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            doConnect(devices);//链接设备
                        }
                    },150);
                }
            }
        });

    }

    /**
     * 链接设备
     */
    void doConnect( QNBleDevice qnBleDevice) {

        // A null user means the stored profile lacks age or height. The view gets error code 1 and
        // no connection is made.
        QNUser user = buildUser();
        if (user == null) {
            view.detectError(1);
        } else {
            initData(user, qnBleDevice);
        }
    }

    /**
     * 生成秤用户
     */
    QNUser buildUser() {

        QNUser user = null;
        // These preference keys must match, spelling included, the keys used wherever the profile
        // is saved; a missing value reads as 0. Age is only checked here and is never passed to
        // the scale.
        int age = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERAGE,0);;
        int height = PreferenceUtil.getPreferenceInt(mBaseContext, "heigth",0);
        int gender = PreferenceUtil.getPreferenceInt(mBaseContext, "gener",0);
        String birthdayString = PreferenceUtil.getPreference(mBaseContext, "birthday");

        LogUtils.e(TAG,"birthdayString="+birthdayString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing throws ParseException, this current date stays as the birthday given to the
        // scale.
        Date birthday = new Date();
        try {
            birthday = sdf.parse(birthdayString);
        } catch (ParseException e) {

            System.out.println(e.getMessage());
        }

        LogUtils.e(TAG,"生日："+new SimpleDateFormat("yyyy-MM-dd").format(birthday)+"身高："+height+"性别："+gender);

        // Either failed check shows a toast and leaves user null. For example, age 30 with height
        // 0 passes the first test, fails the second and returns null.
        if (age <= 0) {
            ToastUtils.showToast(mBaseContext,"无年龄信息");
        } else if (height <= 0) {
            ToastUtils.showToast(mBaseContext,"无身高信息");
        } else {
            // Every user built here gets this same fixed id.
            String id = "021321321";
            user = new QNUser(id, height, gender, birthday);
        }
        return user;
    }
    /**
     * 连接设备并处理测量数据
     */
    void initData(QNUser user, final QNBleDevice device) {

        LogUtils.e(TAG, "initData");
        Date birthday = user.getBirthday();
        LogUtils.e(TAG, "initData" + new SimpleDateFormat("yyyy-MM-dd").format(birthday));
        if (user == null) {
            LogUtils.e(TAG, "null==user");
        }
        if (qnBleApi == null) {
            LogUtils.e(TAG, "null==qnBleApi");
        }
        if (device == null) {
            LogUtils.e(TAG, "null==device");
        }
        // Connects using the profile values; every later connection event and reading arrives
        // through this callback object.
        qnBleApi.connectDevice(device, user.getId(), user.getHeight(), user.getGender()
                , user.getBirthday(), new QNBleCallback() {
                    @Override
                    public void onConnectStart(QNBleDevice bleDevice) {
                        LogUtils.e(TAG, "正在连接");
                    }

                    @Override
                    public void onConnected(QNBleDevice bleDevice) {
                        LogUtils.e(TAG, "连接成功");

                    }

                    @Override
                    public void onDisconnected(QNBleDevice bleDevice, int status) {
                        LogUtils.e(TAG, "连接已断开");
                    }

                    @Override
                    public void onCompete(int errorCode) {
                    }

                    @Override
                    public void onUnsteadyWeight(QNBleDevice bleDevice, float weight) {

                        // The returned unit is discarded, so unsteady readings are neither shown
                        // nor stored.
                        qnBleApi.getWeightUnit();//获取当前单位值
                    }

                    @Override
                    public void onReceivedStoreData(QNBleDevice bleDevice, List<QNData> datas) {

                    }

                    @Override
                    public void onDeviceModelUpdate(QNBleDevice bleDevice) {
                        LogUtils.e(TAG, "hdr 读取到了新的型号：" + bleDevice.getModel());
                    }

                    @Override
                    public void onLowPower() {
                        LogUtils.e(TAG, "hdr 电池电量低");
                    }
                    @Override
                    public void onReceivedData(QNBleDevice bleDevice, QNData data) {

                     // Gender and height are read from preferences again, not taken from the user
                     // passed to initData.
                     int   gender = PreferenceUtil.getPreferenceInt(mBaseContext,"gener",0);
                     int   height = PreferenceUtil.getPreferenceInt(mBaseContext,"heigth",0);
                    List<QNItemData> datas = data.getAll();
                        for (int i = 0; i < datas.size(); i++) {

                            QNItemData itemData = datas.get(i);
                            if (itemData == null) {
                                LogUtils.e(TAG, "null==itemData");
                            }
                            LogUtils.e(TAG + "he", itemData.name + "   " + itemData.value + "   ");
                        }

                        // Items are read by position 0 to 14, so the list must hold at least 15
                        // entries in this fixed order. Index 10 is read from valueStr; every other
                        // index is read from value.
                        DetectionQnBean bean = new DetectionQnBean();
                        bean.setSex(gender);
                        bean.setHight(height);
                        QNItemData itemData = datas.get(0);
                        bean.setWeight(itemData.value);
                          itemData = datas.get(1);
                         bean.setBim(itemData.value);
                        itemData = datas.get(2);
                        bean.setFatPercentage(itemData.value);
                        itemData = datas.get(3);
                        bean.setWaterWeight(itemData.value);
                        itemData = datas.get(4);
                        bean.setBmr(itemData.value);
                        itemData = datas.get(5);
                        bean.setFatPercentageUnderSkin(itemData.value);//皮下脂肪
                        itemData = datas.get(6);
                        bean.setVisceralFatPercentage(itemData.value);//内脏脂肪
                        itemData = datas.get(7);
                        bean.setBoneMuscleWeightPre(itemData.value);//骨骼肌(占体重百分比)
                        itemData = datas.get(8);
                        bean.setBoneWeight(itemData.value);//骨骼重量
                        itemData = datas.get(9);
                        bean.setProteinWeightPre(itemData.value);//蛋白质
                        itemData = datas.get(10);
                        bean.setJudgeBody(itemData.valueStr);//身体等级
                        itemData = datas.get(11);
                        bean.setScore(itemData.value);
                        itemData = datas.get(12);
                        bean.setBodyAge(itemData.value);
                        itemData = datas.get(13);
                        bean.setLbm(itemData.value);//瘦体重
                        itemData = datas.get(14);
                        bean.setMuscleWeight(itemData.value);
                        // Detect date is the current local time to the minute, from getDetectTime.
                        bean.setDetectDate(getDetectTime());
                        // Marks this attempt as successful, so the timer's finish no longer
                        // reports a failure.
                        isConnet = true;

                     // Every later reading from the same connection also reaches this point. The
                     // application flag is cleared before uploading so those readings don't upload
                     // again. Each upload callback then calls reSetOnUpdate.
                     if(CaShouApplication.getInstance().isOnUpdate()){

                         CaShouApplication.getInstance().setOnUpdate(false);
                         upDetectDataToService(bean);
                     }

                    }
                });
    }
    @Override
    public void detectDataStopFromHardware() {

        // Stops scanning only; a device that is already connected stays connected.
        if (qnBleApi.isScanning()) {
            qnBleApi.stopScan();
        }
    }

    /**
     * Builds a signed JSON payload from the bean, posts it, and hands the bean back to the view
     * once the server replies or the call fails.
     */
    public void upDetectDataToService(final DetectionQnBean paramBean) {

        // The same time string goes into the signature and is sent as the time field, so both must
        // come from this one value.
        String time = TimeUtils.getTime();
        String sign = MD5Utils.MD5(NativeHelper.getAppKey()+time);
        // An unset user id reads as 0 and is sent as the string "0".
        String userId = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID,0));
        Gson gson = new Gson();
        Map<String, String> paramMap =new HashMap<String, String>();
        paramMap.put("weight", paramBean.getWeightString());
        paramMap.put("waterWeight", paramBean.getWaterWeightString());
        paramMap.put("sw", paramBean.getSwString());
        paramMap.put("muscleWeight", paramBean.getMuscleWeightString());
        paramMap.put("boneMuscleWeight", paramBean.getBoneMuscleWeightString());
        paramMap.put("boneWeight", paramBean.getBoneWeightString());
        paramMap.put("fatWeight", paramBean.getFatWeightString());
        // Fixed task code sent with every upload.
        paramMap.put("missionCode", "EVALUATE");
        paramMap.put("proteinWeight", paramBean.getProteinWeightString());
        paramMap.put("fatPer", paramBean.getFatPercentageString());
        paramMap.put("score", paramBean.getScoreString());
        paramMap.put("BMI", paramBean.getBimString());
        paramMap.put("LBM", paramBean.getLbmString());
        paramMap.put("bodyAge", paramBean.getBodyAgeString());
        paramMap.put("BMR", paramBean.getBmrString());
        // Measurement date is the date at upload time, kept separate from the bean's
        // minute-precision detect date.
        paramMap.put("mesureDate", TimeUtils.getYYYY_MM_DD(System.currentTimeMillis()));
        paramMap.put("userId", userId);
        paramMap.put("sign", sign);//签名为 MD5(appKey + time)
        paramMap.put("time", time);
       // The whole map is serialised to one JSON string, which is passed as the single request
       // argument.
       final String param = gson.toJson(paramMap);

        RequestServes request = KashouRetrofit.create(RequestServes.class);
        LogUtils.e(TAG, "upDetectDataToService--------------");
        // The network call runs on the io scheduler and the callbacks run on the Android main
        // thread, so they can update the view and show toasts.
        request.upDetectDataQnToService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YseterdayDetectionQnBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(
                            final YseterdayDetectionQnBean value) {

                        CaShouApplication.getInstance().reSetOnUpdate();
                        LogUtils.e(TAG,"onNext="+value.toString());
                        // Error code 0 attaches the returned previous-day data to the bean. Any
                        // other code shows the server's message, and the bean is passed on without
                        // that data.
                        if (value.getErrorCode() == 0) {
                            paramBean.setYesterdayBean(value.getData());

                        } else {

                            LogUtils.e(TAG, "value" + value.toString());
                            ToastUtils.showToast(mBaseContext,value.getErrorMsg());
                        }
                        // The view receives the measurement whether or not the server accepted it.
                        view.detectSuccess(paramBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        CaShouApplication.getInstance().reSetOnUpdate();
                        LogUtils.e(TAG, "onFailure" + e.toString());
                        ToastUtils.showToast(mBaseContext,"网络连接失败");
                        // A network failure still delivers the local measurement to the view,
                        // without previous-day data.
                        view.detectSuccess(paramBean);
                    }

                    @Override
                    public void onComplete() {

                        CaShouApplication.getInstance().reSetOnUpdate();
                    }

                });

    }
    /**
     * Formats the current local time with the pattern yyyy-MM-dd HH:mm. A new formatter is made on
     * every call, so no SimpleDateFormat instance is shared between threads.
     */
    public String getDetectTime(){
        Calendar calendar=Calendar.getInstance();
        SimpleDateFormat s =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return s.format(calendar.getTime());
    }
}
