package com.xtremeprog.sdk.ble;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stands in for the xtremeprog BLE SDK's BleService (the library can't be had): a bound service
 * holding one IBle over Android's BluetoothAdapter and BluetoothGatt, which reports by the
 * broadcasts below.
 */
public class BleService extends Service {
    static final String BLE_NOT_SUPPORTED = "com.xtremeprog.sdk.ble.not_supported";
    static final String BLE_NO_BT_ADAPTER = "com.xtremeprog.sdk.ble.no_bt_adapter";
    static final String BLE_DEVICE_FOUND = "com.xtremeprog.sdk.ble.device_found";
    static final String BLE_GATT_CONNECTED = "com.xtremeprog.sdk.ble.gatt_connected";
    static final String BLE_GATT_DISCONNECTED = "com.xtremeprog.sdk.ble.gatt_disconnected";
    static final String BLE_SERVICE_DISCOVERED = "com.xtremeprog.sdk.ble.service_discovered";
    static final String BLE_CHARACTERISTIC_READ = "com.xtremeprog.sdk.ble.characteristic_read";
    static final String BLE_CHARACTERISTIC_NOTIFICATION = "com.xtremeprog.sdk.ble.characteristic_notification";
    static final String BLE_CHARACTERISTIC_INDICATION = "com.xtremeprog.sdk.ble.characteristic_indication";
    static final String BLE_CHARACTERISTIC_WRITE = "com.xtremeprog.sdk.ble.characteristic_write";
    static final String BLE_CHARACTERISTIC_CHANGED = "com.xtremeprog.sdk.ble.characteristic_changed";

    static final String EXTRA_DEVICE = "DEVICE";
    static final String EXTRA_ADDR = "ADDRESS";
    static final String EXTRA_VALUE = "VALUE";

    private final IBinder binder = new LocalBinder();
    private AndroidBle ble;

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ble = new AndroidBle(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        ble.close();
        super.onDestroy();
    }

    public IBle getBle() {
        return ble;
    }

    /**
     * Every action the service broadcasts.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BLE_NOT_SUPPORTED);
        filter.addAction(BLE_NO_BT_ADAPTER);
        filter.addAction(BLE_DEVICE_FOUND);
        filter.addAction(BLE_GATT_CONNECTED);
        filter.addAction(BLE_GATT_DISCONNECTED);
        filter.addAction(BLE_SERVICE_DISCOVERED);
        filter.addAction(BLE_CHARACTERISTIC_READ);
        filter.addAction(BLE_CHARACTERISTIC_NOTIFICATION);
        filter.addAction(BLE_CHARACTERISTIC_INDICATION);
        filter.addAction(BLE_CHARACTERISTIC_WRITE);
        filter.addAction(BLE_CHARACTERISTIC_CHANGED);
        return filter;
    }
}
