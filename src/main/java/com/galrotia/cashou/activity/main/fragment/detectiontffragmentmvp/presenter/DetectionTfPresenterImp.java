/*
 * Runs a body-composition measurement from a Bluetooth LE scale and posts the result to the
 * server. The constructor loads the user's age, height and sex and builds three broadcast
 * receivers; fragmentOnResume must register them before detectDataFromHardware starts a 10 s
 * timeout and a scan. Receiver 1 picks the first device named "VScale" and connects to it.
 * Receiver 2 waits for service discovery so displayGattServices can subscribe to the result
 * characteristic. Receiver 3 passes characteristic values to parseOldScaleData, which sends the
 * user profile once a weight arrives and decodes the final frame into a bean for
 * upDetectDataToService. The receivers share mBle, mDeviceAddress, mDeviceName and isConnet.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.presenter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import com.google.gson.Gson;
import com.galrotia.cashou.activity.main.bean.VScaleGattAttributes;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.DetectionTfBean;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.YseterdayDetectionTfBean;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.view.IDetectionTfView;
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
import com.xtremeprog.sdk.ble.BleGattCharacteristic;
import com.xtremeprog.sdk.ble.BleGattService;
import com.xtremeprog.sdk.ble.BleService;
import com.xtremeprog.sdk.ble.EvaluationResultBean;
import com.xtremeprog.sdk.ble.IBle;
import com.xtremeprog.sdk.ble.ScalesUtils;
import com.xtremeprog.sdk.ble.User;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自研：presenter层
 * 
 */
public class  DetectionTfPresenterImp implements IDetectionTfPresenter {

	private String TAG = "DetectionTfPresenterImp";
	private IDetectionTfView view;
	private Context mBaseContext;
	/**
	 * Fetched again from the application on each scan; it can be null when no BLE service is
	 * available.
	 */
	private IBle mBle;
	private BroadcastReceiver mBleReceiver1;
	private BroadcastReceiver mBleReceiver2;
	private BroadcastReceiver mBleReceiver3;
	/**
	 * Set by receiver 1 when a scale is found; receivers 2 and 3 drop every broadcast whose
	 * ADDRESS differs, and all of them while this is still null.
	 */
	private String mDeviceAddress;
	private String mDeviceName;
	/**
	 * Bound to the looper of the thread that builds the presenter, so runnables posted from the
	 * scan thread still run on that thread.
	 */
	private Handler mHandler = new Handler();
	private final static String VSCALE_NAME = "VScale";
	/**
	 * Scan auto-stop delay, longer than the 10 s failure timer, so the timer's own stopScan
	 * usually comes first.
	 */
	private final static long SCAN_PERIOD = 15000; // ms
	// 老秤数据的特征值
	private BleGattCharacteristic mOldScaleConfigCharacteristic;
	/**
	 * Profile both written to the scale and used to decode its result frame.
	 */
	private User detectionUser = new User();;
	private EvaluationResultBean data;
	/**
	 * Becomes true only after a result frame decodes; the timer reads it to decide whether to
	 * report failure.
	 */
	private boolean isConnet = false;
	private CountDownTimer mTimer;

	/**
	 * The receivers are only built here; they receive nothing until fragmentOnResume registers
	 * them.
	 */
	public DetectionTfPresenterImp(Context mContext, IDetectionTfView detectionTFView) {
		this.mBaseContext = mContext;
		this.view = detectionTFView;
		inieBleReceiver();
		// Each value defaults to 0 when the preference is absent, and that 0 goes to the scale as
		// is.
		int age = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERAGE, 0);
		int height = PreferenceUtil.getPreferenceInt(mBaseContext, "heigth", 0);
		int gener = PreferenceUtil.getPreferenceInt(mBaseContext, "gener", 0);
		LogUtils.e(TAG,"年龄："+age+"身高："+height+"性别："+gener);
		detectionUser.setAge(age);
		detectionUser.setHeight(height);
		detectionUser.setSex(gener);
		// Fires onFinish 10 s after start; ticks do nothing. If no result has decoded by then, it
		// stops scanning and reports "0" through detectError, even if a scale is connected but
		// still measuring.
		mTimer = new CountDownTimer(10000, 1000) {
			public void onTick(long millisUntilFinished) {

			}
			public void onFinish() {
				if (!isConnet){
					if (mBle != null) {
						mBle.stopScan();
					}
					ToastUtils.showToast(mBaseContext,"链接设备失败");
					view.detectError("0");
				}
			}
		};
	}

	/**
	 * Resets the success flag and starts the timeout before scanning, so every attempt gets a
	 * fresh 10 s window.
	 */
	@Override
	public void detectDataFromHardware() {
		// 开始检测
		isConnet = false;
		mTimer.start();
		// The scan starts on a worker thread; its delayed stop still runs on mHandler's thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 找设备
				scanLeDevice(true);
			}
		}).start();
	}

	/**
	 * Must follow fragmentOnResume: unregistering a receiver that is not registered makes Android
	 * throw IllegalArgumentException.
	 */
	@Override
	public void fragmentOnPause() {
		mBaseContext.unregisterReceiver(mBleReceiver1);
		mBaseContext.unregisterReceiver(mBleReceiver2);
		mBaseContext.unregisterReceiver(mBleReceiver3);
	}

	/**
	 * All three use the same filter, so each receives every BLE action and sorts them by action
	 * string itself.
	 */
	@Override
	public void fragmentOnResume() {
		mBaseContext.registerReceiver(mBleReceiver1, BleService.getIntentFilter());
		mBaseContext.registerReceiver(mBleReceiver2, BleService.getIntentFilter());
		mBaseContext.registerReceiver(mBleReceiver3, BleService.getIntentFilter());
	}

	/**
	 * Sends the decoded values as one JSON string, signed with the MD5 of the app key plus the
	 * current time. Whatever the server says, the view gets the bean through detectSuccess.
	 */
	public void upDetectDataToService(final DetectionTfBean paramBean) {
		String time = TimeUtils.getTime();
		String appKey = NativeHelper.getAppKey();
		String sign = MD5Utils.MD5(appKey + time);
		// A missing user id is sent as "0".
		String userId = String.valueOf(PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
		Gson gson = new Gson();
		Map<String,String> map = new HashMap<>();
		map.put("weight", paramBean.getWeightString());
		map.put("waterWeight", paramBean.getWaterWeightString());
		map.put("sw", paramBean.getSwString());
		map.put("muscleWeight", paramBean.getMuscleWeightString());
		map.put("boneMuscleWeight", paramBean.getBoneMuscleWeightString());
		map.put("boneWeight", paramBean.getBoneWeightString());
		map.put("fatWeight", paramBean.getFatWeightString());
		map.put("missionCode", "EVALUATE");
		map.put("proteinWeight",paramBean.getProteinWeightString());
		map.put("fatPer", paramBean.getFatPercentageString());
		map.put("score", paramBean.getScoreString());
		map.put("BMI", paramBean.getBimString());
		map.put("LBM", paramBean.getLbmString());
		map.put("weightCon", paramBean.getWeightControlString());
		map.put("fatCon", paramBean.getFatControlString());
		map.put("muscleCon", paramBean.getMuscleControlString());
		map.put("bodyAge", paramBean.getBodyAgeString());
		map.put("BMR", paramBean.getBmrString());
		// Sent as a fixed value, not taken from the bean.
		map.put("fatLevel", "0.0");
		map.put("visceralFatPer", paramBean.getVisceralFatPercentageString());
		// Date only, unlike the bean's detectDate, which keeps hours and minutes.
		map.put("mesureDate", TimeUtils.getYYYY_MM_DD(System.currentTimeMillis()));
		map.put("userId", userId);
		map.put("sign", sign);
		map.put("time", time);
		String param = gson.toJson(map);
		RequestServes request=KashouRetrofit.create(RequestServes.class);
		LogUtils.e(TAG,"upDetectDataToService--------------");
		// The request runs on the IO scheduler, and the result is handled on the main thread.
		request.upDetectDataToService(param)
				.subscribeOn(Schedulers.io())               //在IO线程进行网络请求
				.observeOn(AndroidSchedulers.mainThread())    //回到主线程去处理请求结果
				.subscribe(new Observer<YseterdayDetectionTfBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(YseterdayDetectionTfBean value) {
						// reSetOnUpdate is called in all three callbacks; it pairs with the
						// setOnUpdate(false) made in parseOldScaleData before the upload.
						CaShouApplication.getInstance().reSetOnUpdate();
						LogUtils.e(TAG, "onNext=" + value.toString());
						// Error code 0 attaches the server's previous-day data to the bean;
						// otherwise the server message is shown and the bean goes out without it.
						if (value.getErrorCode() == 0) {
							paramBean.setYesterdayBean(value.getData());
						} else {
							LogUtils.e(TAG, "value" + value.toString());
							ToastUtils.showToast(mBaseContext, value.getErrorMsg());
						}
						view.detectSuccess(paramBean);
					}

					@Override
					public void onError(Throwable e) {
						CaShouApplication.getInstance().reSetOnUpdate();
						LogUtils.e(TAG, "onFailure" + e.toString());
						ToastUtils.showToast(mBaseContext, "网络连接失败");
						// A network failure still gives the view the locally decoded result.
						view.detectSuccess(paramBean);
					}

					@Override
					public void onComplete() {
						CaShouApplication.getInstance().reSetOnUpdate();
					}
				});
	}

	/**
	 * A null IBle only shows a toast, so nothing is scanned and the timer later reports failure.
	 */
	private void scanLeDevice(final boolean enable) {
		mBle = CaShouApplication.getInstance().getIBle();
		if (mBle == null){
			ToastUtils.showToast(mBaseContext,"没检测到硬件设备");
		}else {
			if (enable) {
				// Stops the scan after SCAN_PERIOD in case no scale is found.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mBle != null) {
							mBle.stopScan();
						}
					}
				}, SCAN_PERIOD);
				if (mBle != null) {
					LogUtils.e(TAG,"lm_ 开始搜索设备"+System.currentTimeMillis()+"ms");
					mBle.startScan();
				}
			} else {
				if (mBle != null) {
					mBle.stopScan();
				}
			}
		}

	}

	@SuppressWarnings("deprecation")
	private void inieBleReceiver() {
		mBleReceiver1 = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				LogUtils.e(TAG, " mBleReceiver1 onReceive");
				final String action = intent.getAction();
				// The not-supported and no-adapter actions are ignored; only the timer reports
				// those cases.
				if ("com.xtremeprog.sdk.ble.not_supported".equals(action)) {
				} else if ("com.xtremeprog.sdk.ble.device_found".equals(action)) {
					// 扫描到设备
					Bundle extras = intent.getExtras();
					final BluetoothDevice device = extras.getParcelable("DEVICE");
					LogUtils.e(TAG, "发现设备");
					// Matches by name, case-insensitively; a device with no name fails the check.
					if (VSCALE_NAME.equalsIgnoreCase(device.getName())) {
						if (device.getAddress() != null ) {
							LogUtils.e(TAG, "device.getAddress() : " + device.getAddress());
							LogUtils.e(TAG, "device.getName() : " + device.getName());
							mDeviceAddress = device.getAddress();
							mDeviceName = device.getName();
							// Connects 100 ms later on mHandler; the scan is stopped right away,
							// before that connect runs.
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (mBle == null){
										mBle = CaShouApplication.getInstance().getIBle();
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
				LogUtils.e(TAG, " mBleReceiver2 onReceive");
				Bundle extras = intent.getExtras();
				// Both checks guard against broadcasts from other devices or from before a scale
				// was chosen.
				if (mDeviceAddress == null || !mDeviceAddress.equals(extras.getString("ADDRESS")))
					return;

				final String action = intent.getAction();
				if ("com.xtremeprog.sdk.ble.gatt_connected".equals(action)) {
					// 连接成功
					LogUtils.e(TAG,"连接成功");
				} else if ("com.xtremeprog.sdk.ble.gatt_disconnected".equals(action)) {
					// 失去连接
				} else if ("com.xtremeprog.sdk.ble.service_discovered".equals(action)) {
					// 发现服务
					LogUtils.e(TAG,"发现服务");
					// Reads the service list 500 ms after discovery rather than at once.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// 已发现服务，查询最新的服务
							displayGattServices(mBle.getServices(mDeviceAddress));
						}

					}, 500);
				}
			}
		};

		mBleReceiver3 = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				LogUtils.e(TAG, " mBleReceiver3 onReceive");
				Bundle extras = intent.getExtras();
				// Same address filter as receiver 2.
				if (mDeviceAddress == null || !mDeviceAddress.equals(extras.getString("ADDRESS")))
					return;

				final String action = intent.getAction();
				if ("com.xtremeprog.sdk.ble.characteristic_read".equals(action)
						|| "com.xtremeprog.sdk.ble.characteristic_changed".equals(action)) {
					byte[] val = extras.getByteArray("VALUE");

					// Values are parsed only for a "VScale" device.
					if (VSCALE_NAME.equalsIgnoreCase(mDeviceName)) {
						parseOldScaleData(val);
					}

				} else if ("com.xtremeprog.sdk.ble.characteristic_notification".equals(action)
						|| "com.xtremeprog.sdk.ble.characteristic_indication".equals(action)) {
				} else if ("com.xtremeprog.sdk.ble.characteristic_write".equals(action)) {
				}
			}

		};

	}

	/*
	 * 在Service中发现特征值
	 */
	private void displayGattServices(List<BleGattService> gattServices) {
		// A null list means no services are known yet, so nothing is subscribed.
		if (gattServices == null)
			return;
		LogUtils.e(TAG, "pb gattServices ： " + gattServices.size());
		// 遍历服务

		String targetUUID = null;
		// Only a "VScale" device gets a target service; for any other name the loop is skipped.
		if (VSCALE_NAME.equalsIgnoreCase(mDeviceName)) {
			targetUUID = VScaleGattAttributes.BLE_SCALE_SERVICE_UUID;
		}
		LogUtils.e(TAG, "pb targetUUID ： " + targetUUID);
		if (targetUUID != null) {
			for (BleGattService gattService : gattServices) {
				String uuid = gattService.getUuid().toString();
				LogUtils.e(TAG, "pb uuid : " + uuid);
				if (targetUUID.equalsIgnoreCase(uuid)) {
					// 是目标服务，查询特征值
					List<BleGattCharacteristic> gattCharacteristics = gattService
							.getCharacteristics();
					for (BleGattCharacteristic gattCharacteristic : gattCharacteristics) {
						LogUtils.e(TAG, "pb Characteristic uuid : "
								+ gattCharacteristic.getUuid().toString());

						if (VScaleGattAttributes.BLE_SCALE_TEST_RESULT_CHARACTERISTIC_UUID
								.equalsIgnoreCase(gattCharacteristic.getUuid().toString())) {
							int charaProp = gattCharacteristic.getProperties();
							// 0x10：notify 属性
							if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
								mBle.requestCharacteristicNotification(mDeviceAddress,
										gattCharacteristic);
								mBle.requestReadCharacteristic(mDeviceAddress, gattCharacteristic);
							}
						} else if (VScaleGattAttributes.BLE_SCALE_SET_USER_CHARACTERISTIC_UUID
								.equalsIgnoreCase(gattCharacteristic.getUuid().toString())) {
							// Kept for writeValueToOldScale; if this characteristic is missing,
							// the profile is never sent.
							mOldScaleConfigCharacteristic = gattCharacteristic;
						}
					}
				}

			}

		}

	}

	/*
	 * 解析老款秤数据
	 */
	public void parseOldScaleData(byte[] srcData) {
		// Frames come in three kinds: the upper nibble of byte 0 marks a weight-only frame, zero
		// bytes 2 and 3 mark a weight frame, and anything else is taken as the final result.
		if (srcData == null)
			return;

		int datatype = srcData[0] & 0xf0;
		LogUtils.e(TAG, "接收老秤数据 srcData" + ScalesUtils.bytesToHexString(srcData));
		// The value parsed here is discarded.
		if (datatype == 0x10) {
			ScalesUtils.parseWeight(srcData);
		} else {
			if (srcData.length > 4 && srcData[2] == 0x00 && srcData[3] == 0x00) {
				float weightkg = 0.0f;
				if (srcData.length > 5) {
					int h = srcData[4] & 0xff;
					int l = srcData[5] & 0xff;
					// Big-endian tenths of a kilogram: bytes 0x02, 0x9A give 2*256+154 = 666,
					// which is 66.6 kg.
					weightkg = (float) ((h * 256 + l) / 10.0);
					// A non-zero weight triggers sending the profile; a 5-byte frame leaves the
					// weight at 0, so nothing is sent.
					if (weightkg != 0.0) {
						writeValueToOldScale(detectionUser);
					}
				}
			} else {
				// Disconnects before decoding, so a decode failure still ends the session.
				if (srcData != null) {
					//断开连接
					mBle.disconnect(mDeviceAddress);
					// Decoded with the same profile that was sent to the scale.
					data = ScalesUtils.decodeUpdata(srcData, detectionUser);
					if (data != null) {
						DetectionTfBean bean = new DetectionTfBean();
						LogUtils.e(TAG,data.toString());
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
						bean.setDetectDate(getDetectTime());
						// Only uploads while the application flag is set and clears it first, so
						// repeated result frames do not upload twice. When the flag is already
						// clear, detectSuccess is never called from here.
						if (CaShouApplication.getInstance().isOnUpdate()){
							CaShouApplication.getInstance().setOnUpdate(false);
							upDetectDataToService(bean);
						}
						//链接成功
						isConnet = true;
						LogUtils.e(TAG, "getJudgeBody" + data.getJudgeBody());
					} else {
						// isConnet stays false here, so the timer will later report the failure.
						LogUtils.e(TAG, "测试失败，请重试");
					}
				}
			}
		}
	}

	/*
	 * 向老秤写入用户信息
	 */
	private void writeValueToOldScale(User userInfo) {
		// Without the config characteristic found in displayGattServices, the profile is silently
		// not sent.
		if (mOldScaleConfigCharacteristic != null) {
			byte[] data = ScalesUtils.packageDownData(userInfo);
			mOldScaleConfigCharacteristic.setValue(data);
			LogUtils.e(TAG,"lm_ 已经连接到手机，写数据方法"+System.currentTimeMillis()+"ms");
			// The write goes to the connected scale's address and carries the "old" tag.
			mBle.requestWriteCharacteristic(mDeviceAddress, mOldScaleConfigCharacteristic, "old");
		}
	}

	/**
	 * 获取检测数据的时间
	 * @return 日期 格式：yyyy-MM-dd HH:mm
	 */
	public String getDetectTime(){
		// Uses the default locale and time zone, with precision to the minute.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return s.format(calendar.getTime());
	}
}
