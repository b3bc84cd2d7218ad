/*
 * Drives one body-composition measurement from a Bluetooth scale named VScale through to the view.
 * detectDataFromHardware starts a timed scan, and three broadcast receivers then take over in
 * turn. The first connects to the scale once it is found, the second reads its GATT services once
 * they are discovered, and the third parses each characteristic value. An interim weight frame
 * makes the presenter write the stored user profile to the scale. A final frame is decoded into a
 * DetectionBean, uploaded to the server, and passed to the view. The device address and name, the
 * config characteristic and the handler are shared between these steps.
 */
package com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.presenter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.main.bean.VScaleGattAttributes;
import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.bean.DetectionBean;
import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.bean.YseterdayDetectionBean;
import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.view.IDetectionView;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.retrofit.RequestServes;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MD5Utils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.TimeUtils;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.xtremeprog.sdk.ble.BleGattCharacteristic;
import com.xtremeprog.sdk.ble.BleGattService;
import com.xtremeprog.sdk.ble.BleService;
import com.xtremeprog.sdk.ble.EvaluationResultBean;
import com.xtremeprog.sdk.ble.IBle;
import com.xtremeprog.sdk.ble.ScalesUtils;
import com.xtremeprog.sdk.ble.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetectionPresenterImp implements IDetectionPresenter {
    private String TAG = "DetectionPresenterImp";
    private static final String VSCALE_NAME = "VScale";
    private Context mBaseContext;
    /**
     * Bound to the looper of the thread that builds the presenter, so the delayed scan stop,
     * connect and service read all run there, even when posted from the scan thread.
     */
    private Handler mHandler = new Handler();
    private IBle mBle;
    private IDetectionView view;
    /**
     * Stays null until a VScale device is found, and receivers 2 and 3 ignore every broadcast
     * while it is null.
     */
    private String mDeviceAddress;
    private String mDeviceName;
    /**
     * Set only by displayGattServices; until then writeValueToOldScale does nothing.
     */
    private BleGattCharacteristic mOldScaleConfigCharacteristic;
    /**
     * Scan length in milliseconds: 15000 ms is 15 seconds.
     */
    private static final long SCAN_PERIOD = 15000;
    /**
     * Profile sent to the scale and used to decode results; it is filled once, in the constructor.
     */
    private User detectionUser = new User();
    /**
     * Holds the most recent decoded final result and is overwritten by each final frame.
     */
    private EvaluationResultBean data;
    private BroadcastReceiver mBleReceiver1;
    private BroadcastReceiver mBleReceiver2;
    private BroadcastReceiver mBleReceiver3;

    public DetectionPresenterImp(Context context, IDetectionView view) {
        mBaseContext = context;
        this.view = view;
        // Builds the receivers first, because they are registered straight after.
        inieBleReceiver();
        // All three receivers use the same filter, so each one gets every SDK action and picks out
        // its own actions in onReceive.
        context.registerReceiver(mBleReceiver1, BleService.getIntentFilter());
        context.registerReceiver(mBleReceiver2, BleService.getIntentFilter());
        context.registerReceiver(mBleReceiver3, BleService.getIntentFilter());
        // Keys are read as they stand and default to 0 when unset; they are read only here, so
        // later profile edits need a new presenter.
        int age = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERAGE, 0);
        int height = PreferenceUtil.getPreferenceInt(mBaseContext, "heigth", 0);
        int sex = PreferenceUtil.getPreferenceInt(mBaseContext, "gener", 0);
        LogUtils.e(TAG, "年龄：" + age + "身高：" + height + "性别：" + sex);
        this.detectionUser.setAge(age);
        this.detectionUser.setHeight(height);
        this.detectionUser.setSex(sex);
    }

    /**
     * Unregisters the three receivers registered by the constructor.
     */
    @Override
    public void fragmentOnDestroyView() {
        // Must be called once per presenter, because unregistering a receiver that is no longer
        // registered throws IllegalArgumentException.
        mBaseContext.unregisterReceiver(mBleReceiver1);
        mBaseContext.unregisterReceiver(mBleReceiver2);
        mBaseContext.unregisterReceiver(mBleReceiver3);
    }

    /**
     * 调用硬件请求最新数据
     */
    @Override
    public void detectDataFromHardware() {
        // The scan is started from a new thread, but the delayed stop still runs on mHandler's
        // looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanLeDevice(true);
            }
        }).start();
    }

    /**
     * @param paramBean 需要上传到服务器的剩余的参数
     */
    public void upDetectDataToService(final DetectionBean paramBean) {
        // The same time string is signed here and sent below as "time", so sign is the MD5 of
        // SIGNKEY followed by that time.
        String time = TimeUtils.getTime();
        String sign = MD5Utils.MD5(AppConstants.SIGNKEY + time);
        // Sends "0" when no user id is stored.
        String userId = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
        Gson gson = new Gson();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("weight", paramBean.getWeightString());
        paramMap.put("waterWeight", paramBean.getWaterWeightString());
        paramMap.put("sw", paramBean.getSwString());
        paramMap.put("muscleWeight", paramBean.getMuscleWeightString());
        paramMap.put("boneMuscleWeight", paramBean.getBoneMuscleWeightString());
        paramMap.put("boneWeight", paramBean.getBoneWeightString());
        paramMap.put("fatWeight", paramBean.getFatWeightString());
        paramMap.put("proteinWeight", paramBean.getProteinWeightString());
        paramMap.put("fatPer", paramBean.getFatPercentageString());
        paramMap.put("score", paramBean.getScoreString());
        paramMap.put("BMI", paramBean.getBimString());
        paramMap.put("LBM", paramBean.getLbmString());
        paramMap.put("weightCon", paramBean.getWeightControlString());
        paramMap.put("fatCon", paramBean.getFatControlString());
        paramMap.put("muscleCon", paramBean.getMuscleControlString());
        paramMap.put("bodyAge", paramBean.getBodyAgeString());
        paramMap.put("BMR", paramBean.getBmrString());
        // Always sent as the fixed text "0.0", not taken from the bean.
        paramMap.put("fatLevel", "0.0");
        paramMap.put("visceralFatPer", paramBean.getVisceralFatPercentageString());
        // The date comes from the phone clock at upload time, not from the scale.
        paramMap.put("mesureDate", TimeUtils.getYYYY_MM_DD(System.currentTimeMillis()));
        paramMap.put("userId", userId);
        paramMap.put("sign", sign);
        paramMap.put("time", time);

        // The whole map goes to the request as one JSON string argument.
        String param = gson.toJson(paramMap);
        LogUtils.e(TAG, "param=" + param);

        RequestServes request = KashouRetrofit.create(RequestServes.class);

        Observable<YseterdayDetectionBean> detection = request.upDetectDataToService(param);
        // The request runs on the io scheduler, and the callbacks arrive on the main thread, so
        // the toast and view calls run on the UI thread.
        detection.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YseterdayDetectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YseterdayDetectionBean value) {
                        LogUtils.e(TAG, "onNext=" + value.toString());
                        // Yesterday's data is attached only for error code 0; any other code shows
                        // the int joined to the message, for example 3 and "fail" give "3fail".
                        if (value.getErrorCode() == 0) {
                            paramBean.setYesterdayBean(value.getData());
                        }else {
                            LogUtils.e(TAG,"value"+value.toString());
                            ToastUtils.showToast(mBaseContext, value.getErrorCode()+value.getErrorMsg());
                        }
                        // The view receives the bean in both branches, so a server error still
                        // shows the local result.
                        view.detectSuccess(paramBean);
                    }

                    // On a network failure a toast is shown, and the decoded result still goes to
                    // the view, without yesterday's data.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "onFailure" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                        view.detectSuccess(paramBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开始或停止扫描蓝牙设备
     */
    private void scanLeDevice(final boolean enable) {
        // Fetches the shared IBle each time; with none available the method returns silently, so
        // no scan starts and the view is not told.
        mBle = CaShouApplication.getIBle();
        if (mBle == null) {
            return;
        } else if (enable) {
            // The stop is queued before the scan starts and fires 15000 ms later, whether or not
            // receiver 1 has already stopped the scan on finding the scale.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBle != null) {
                        mBle.stopScan();
                    }
                }
            }, SCAN_PERIOD);
            if (mBle != null) {
                Log.d(TAG, "lm_ 开始搜索设备" + System.currentTimeMillis() + "ms");
                mBle.startScan();
            }
        } else {
            if (mBle != null) {
                mBle.stopScan();
            }
        }
    }

    /**
     * 初始化蓝牙广播接收器
     */
    private void inieBleReceiver() {
        // Only device_found does anything; not_supported and no_bt_adapter fall through with no
        // effect.
        mBleReceiver1 = new BroadcastReceiver() {// 发现蓝牙设备广播
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(TAG, " mBleReceiver1 onReceive");
                String action = intent.getAction();
                if ("com.xtremeprog.sdk.ble.not_supported".equals(action)) {
                } else if ("com.xtremeprog.sdk.ble.device_found".equals(action)) {
                    Bundle b = intent.getExtras();
                    BluetoothDevice device = b.getParcelable("DEVICE");
                    Log.d(TAG, "发现设备");
                    // The name is matched ignoring case, so "vscale" also matches; any other
                    // device is skipped and the scan keeps running.
                    if (VSCALE_NAME.equalsIgnoreCase(device.getName())) {
                        if (device.getAddress() != null) {
                            Log.d(TAG, "device.getAddress() : " + device.getAddress());
                            Log.d(TAG, "device.getName() : " + device.getName());
                            // These two fields decide which device receivers 2 and 3 accept from
                            // now on.
                            mDeviceAddress = device.getAddress();
                            mDeviceName = device.getName();
                            // The connect is delayed 100 ms onto the handler's thread, while the
                            // scan is stopped at once below, so the stop comes before the connect
                            // request.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mBle == null) {
                                        mBle = CaShouApplication.getIBle();
                                    }
                                    mBle.requestConnect(mDeviceAddress);
                                }
                            }, 100);
                            if (mBle != null) {
                                mBle.stopScan();
                            }
                        }
                    }
                } else if ("com.xtremeprog.sdk.ble.no_bt_adapter".equals(action)) {
                }
            }
        };

        mBleReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(TAG, " mBleReceiver2 onReceive");
                Bundle b = intent.getExtras();
                // Takes only broadcasts whose "ADDRESS" extra equals the found device; only
                // service_discovered leads to further work.
                if (mDeviceAddress != null && mDeviceAddress.equals(b.getString("ADDRESS"))) {
                    String action = intent.getAction();
                    if ("com.xtremeprog.sdk.ble.gatt_connected".equals(action)) {
                        Log.d(TAG, "连接成功");
                    } else if ("com.xtremeprog.sdk.ble.gatt_disconnected".equals(action)) {
                    } else if ("com.xtremeprog.sdk.ble.service_discovered".equals(action)) {
                        Log.d(TAG, "发现服务");
                        // Waits 500 ms after discovery before the services are fetched and walked.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                displayGattServices(mBle.getServices(mDeviceAddress));
                            }
                        }, 500);

                    }
                }
            }
        };

        mBleReceiver3 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(TAG, " mBleReceiver3 onReceive");
                Bundle b = intent.getExtras();
                // The same address check as receiver 2; both read and changed values go through
                // one parser.
                if (mDeviceAddress != null && mDeviceAddress.equals(b.getString("ADDRESS"))) {
                    String action = intent.getAction();
                    if ("com.xtremeprog.sdk.ble.characteristic_read".equals(action) || "com.xtremeprog.sdk.ble.characteristic_changed".equals(action)) {

                        byte[] val = b.getByteArray("VALUE");
                        // Data is parsed only while the stored device name is VScale.
                        if (VSCALE_NAME.equalsIgnoreCase(mDeviceName)) {
                            parseOldScaleData(val);//解析体脂称的数据
                        }
                    } else if ("com.xtremeprog.sdk.ble.characteristic_notification".equals(action)) {
                    } else if ("com.xtremeprog.sdk.ble.characteristic_indication".equals(action)) {
                    } else if ("com.xtremeprog.sdk.ble.characteristic_write".equals(action)) {
                    }
                }
            }
        };

    }

    /**
     * Finds the scale service by UUID, ignoring case, then looks through its characteristics for
     * two of them. The result characteristic is subscribed and read, and the user-setting
     * characteristic is stored for later writes.
     */
    private void displayGattServices(List<BleGattService> gattServices) {
        if (gattServices == null) {
            return;
        }
        Log.d(TAG, "pb gattServices ： " + gattServices.size());
        String targetUUID = null;

        // For any other device name targetUUID stays null and the method does nothing.
        if (VSCALE_NAME.equalsIgnoreCase(mDeviceName)) {
            targetUUID = VScaleGattAttributes.BLE_SCALE_SERVICE_UUID;
        }
        Log.d(TAG, "pb targetUUID ： " + targetUUID);
        if (targetUUID != null) {
            for (BleGattService gattService : gattServices) {
                String uuid = gattService.getUuid().toString();
                Log.d(TAG, "pb uuid : " + uuid);
                if (targetUUID.equalsIgnoreCase(uuid)) {

                    List<BleGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BleGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        Log.d(TAG, "pb Characteristic uuid : " + gattCharacteristic.getUuid().toString());

                        if (VScaleGattAttributes.BLE_SCALE_TEST_RESULT_CHARACTERISTIC_UUID.equalsIgnoreCase(gattCharacteristic.getUuid().toString())) {
                            final int charaProp = gattCharacteristic.getProperties();
                            // Notification is turned on only when the characteristic reports
                            // NOTIFY; the read after it also brings the current value in as
                            // characteristic_read.
                            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                mBle.requestCharacteristicNotification(mDeviceAddress, gattCharacteristic);
                                mBle.requestReadCharacteristic(mDeviceAddress, gattCharacteristic);
                            }
                        } else if (VScaleGattAttributes.BLE_SCALE_SET_USER_CHARACTERISTIC_UUID.equalsIgnoreCase(gattCharacteristic.getUuid().toString())) {
                            // Later profile writes use this characteristic; if the service lacks
                            // it, those writes are skipped.
                            mOldScaleConfigCharacteristic = gattCharacteristic;
                        }
                    }

                }
            }
        }
    }

    /**
     * Sorts each frame by content: a high nibble of 16 is a weight frame, zero bytes 2 and 3 mean
     * an interim frame, and anything else is treated as a final result.
     */
    public void parseOldScaleData(byte[] srcData) {
        if (srcData != null) {
            // Keeps the high nibble; for example 0x1A & 0xf0 is 0x10, which is 16.
            int datatype = srcData[0] & 0xf0;
            Log.d(TAG, "接收老秤数据 srcData" + ScalesUtils.bytesToHexString(srcData));
            if (datatype == 16) {
                ScalesUtils.parseWeight(srcData);
            } else {
                // An interim frame with only five bytes is ignored, because the weight needs bytes
                // 4 and 5.
                if (srcData.length > 4 && srcData[2] == 0 && srcData[3] == 0) {
                    if (srcData.length > 5) {
                        int h = srcData[4] & 0xff;
                        int l = srcData[5] & 0xff;
                        // The weight is big-endian in tenths: bytes 0x02 and 0x8A give 2*256+138 =
                        // 650, which is 65.0.
                        float weight = (float) (h * 256 + l) / 10f;
                        // A zero weight writes nothing; each non-zero interim frame writes the
                        // profile again.
                        if (weight != 0.00f) {
                            writeValueToOldScale(detectionUser);
                        }
                    }
                } else {
                    if (srcData != null) {
                        // The connection is closed before decoding, so each connection yields one
                        // final result.
                        mBle.disconnect(mDeviceAddress);
                        // Decoding uses the stored profile; a null result is only logged, and the
                        // view is not told.
                        data = ScalesUtils.decodeUpdata(srcData, detectionUser);
                        if (data != null) {
                            // Copies every decoded value and its range bounds into the bean that
                            // the upload and the view use.
                            DetectionBean bean = new DetectionBean();
                            Log.e(TAG, data.toString());

                            bean.setScore(data.getScore());
                            bean.setWeight(data.getWeight());
                            bean.setWaterWeight(data.getWaterWeight());
                            bean.setWaterWeightMax(data.getWaterWeightMax());
                            bean.setWaterWeightMin(data.getWaterWeightMin());
                            bean.setFatWeight(data.getFatWeight());
                            bean.setFatWeightMax(data.getFatWeightMax());
                            bean.setFatWeightMin(data.getFatWeightMin());
                            bean.setSw(data.getSw());
                            bean.setSwMin(data.getSwMin());
                            bean.setSwMax(data.getSwMax());
                            bean.setMuscleWeight(data.getMuscleWeight());
                            bean.setMuscleWeightMax(data.getMuscleWeightMax());
                            bean.setMuscleWeightMin(data.getMuscleWeightMin());
                            bean.setBoneWeight(data.getBoneWeight());
                            bean.setBoneWeightMax(data.getBoneWeightMax());
                            bean.setBoneWeightMin(data.getBoneWeightMin());
                            bean.setBoneMuscleWeight(data.getBoneMuscleWeight());
                            bean.setBoneMuscleWeightMax(data.getBoneMuscleWeightMax());
                            bean.setBoneMuscleWeightMin(data.getBoneMuscleWeightMin());
                            bean.setVisceralFatPercentage(data.getVisceralFatPercentage());
                            bean.setVisceralFatPercentageMax(data.getVisceralFatPercentageMax());
                            bean.setVisceralFatPercentageMin(data.getVisceralFatPercentageMin());
                            bean.setProteinWeight(data.getProteinWeight());
                            bean.setProteinWeightMax(data.getProteinWeightMax());
                            bean.setProteinWeightMin(data.getProteinWeightMin());
                            bean.setFatPercentage(data.getFatPercentage());
                            bean.setFatPercentageMax(data.getFatPercentageMax());
                            bean.setFatPercentageMin(data.getFatPercentageMin());
                            bean.setBim(data.getBmi());
                            bean.setBimMax(data.getBmiMax());
                            bean.setBimMin(data.getBmiMin());
                            bean.setLbm(data.getLbm());
                            bean.setWeightControl(data.getWeightControl());
                            bean.setFatControl(data.getFatControl());
                            bean.setMuscleControl(data.getMuscleControl());
                            bean.setBodyAge(data.getBodyAge());
                            bean.setBmr(data.getBmr());
                            bean.setJudgeBody(data.getJudgeBody());

                            //数据提交给服务器
                            upDetectDataToService(bean);
                            // Set after the upload has only been started; this is the same bean
                            // object that the callback later hands to the view.
                            bean.setDetectDate(getDetectTime());
                            LogUtils.e(TAG, "getJudgeBody" + data.getJudgeBody());
                        } else {
                            Log.e(TAG, "测试失败，请重试");
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs the profile and writes it through the stored characteristic; nothing is sent before
     * service discovery has stored that characteristic.
     */
    private void writeValueToOldScale(User userInfo) {
        if (mOldScaleConfigCharacteristic != null) {
            byte[] data = ScalesUtils.packageDownData(userInfo);
            mOldScaleConfigCharacteristic.setValue(data);
            Log.d(TAG, "lm_ 已经连接到手机，写数据方法" + System.currentTimeMillis() + "ms");
            // The "old" argument is passed to the SDK unchanged.
            mBle.requestWriteCharacteristic(mDeviceAddress, mOldScaleConfigCharacteristic, "old");
        }

    }

    /**
     * Builds local time as text, for example 2 March at 14:05 gives the year, then 3月2日 2：5,
     * because Calendar.HOUR is the 0 to 11 hour with no AM/PM marker and neither the hour nor the
     * minute is zero-padded.
     */
    public String getDetectTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH 从 0 开始
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR);
        int min = calendar.get(Calendar.MINUTE);
        return year + "年" + month + "月" + day + "日 " + hour + "：" + min;
    }
}
