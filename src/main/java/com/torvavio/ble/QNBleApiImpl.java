/*
 * Keeps the scan state (scanner plus scanCallback) and a MAC-keyed map of live Connection objects.
 * startLeScan lets through only results that pass the name and MAC filters, and reports them as
 * QNBleDevice. connect stops the scan, saves the user, registers a Connection and starts GATT. The
 * Connection then discovers services, writes the CCCD and decodes each notified frame with
 * QNProtocol. Closing removes the map entry, so one connection per MAC exists from connect until
 * closed.
 */
package com.torvavio.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.torvavio.ble.utils.QNLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK over Android's BLE: an LE scan for scales advertising QNProtocol.SERVICE_UUID, then one
 * GATT connection per scale whose measurement frames (QNProtocol) become onUnsteadyWeight and
 * onReceivedData. Every callback is posted to the main thread. The protocol has no stored
 * records, battery or model frames, so onReceivedStoreData, onLowPower and onDeviceModelUpdate
 * are never called.
 */
public class QNBleApiImpl implements QNBleApi {
    /**
     * Codes given to onCompete.
     */
    static final int CODE_OK = 0;
    static final int CODE_NO_APP_ID = 1;
    static final int CODE_BLUETOOTH_OFF = 2;
    /** The device connected but has no QN measurement service. */
    static final int CODE_NO_SERVICE = 3;
    /** No Bluetooth adapter, or Android older than 5.0 (no LE scanner). */
    static final int CODE_NOT_SUPPORTED = 6;

    static final int UNIT_KG = 0;
    static final int UNIT_LB = 1;
    static final int UNIT_JIN = 2;

    /**
     * Set with setSteadyBodyfat; read by ResistanceCache.
     */
    static boolean stableAlgorithm;

    private final Context context;
    /**
     * Scan and GATT callbacks can arrive off the main thread, so every event is re-posted through
     * this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final QNUserStore userStore;
    private final ResistanceCache resistanceCache;
    /**
     * Written by connect on the caller's thread and by closed from GATT callbacks, hence a
     * concurrent map; keys are device.getMac().
     */
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    /**
     * Applied only to live weights; QNData from stable frames stays in kg.
     */
    private int weightUnit = UNIT_KG;
    /**
     * -1 is Android's opportunistic mode, which setScanMode also accepts.
     */
    private int scanMode = 0;
    private BluetoothLeScanner scanner;
    /**
     * Non-null while a scan is taken to be running; isScanning and stopScan rely on it.
     */
    private ScanCallback scanCallback;

    public QNBleApiImpl(Context appContext) {
        context = appContext;
        userStore = new QNUserStore(appContext);
        resistanceCache = new ResistanceCache(appContext);
    }

    @Override
    public void setWeightUnit(int unit) {
        weightUnit = unit;
    }

    @Override
    public int getWeightUnit() {
        return weightUnit;
    }

    /**
     * 1 lb is 0.45359237 kg; 1 jin is 0.5 kg. Unknown units give kg.
     */
    @Override
    public float convertUnit(int unit, float kgWeight) {
        if (unit == UNIT_LB) {
            // Example: 70 kg gives about 154.3 lb; in jin it gives 140.
            return kgWeight / 0.45359237f;
        }
        return unit == UNIT_JIN ? kgWeight * 2 : kgWeight;
    }

    /**
     * Values outside Android's scan modes (-1 to 2) are ignored.
     */
    @Override
    public void setScanMode(int scanMode) {
        // Example: 3 is dropped and the previous mode stays.
        if (scanMode >= -1 && scanMode <= 2) {
            this.scanMode = scanMode;
        }
    }

    /**
     * The scales of this protocol keep no offline records, so there is nothing to receive or
     * ignore.
     */
    @Override
    public void setReceiveOrIgnoreStorageData(int value) {
    }

    @Override
    public void setSteadyBodyfat(boolean steadyBodyfat) {
        stableAlgorithm = steadyBodyfat;
    }

    /**
     * No service here can confirm an app id, so initSDK and isAppIdReady refuse every id with
     * CODE_NO_APP_ID (and isAppIdReady answers false).
     */
    @Override
    public void initSDK(String appId, QNResultCallback callback) {
        isAppIdReady(callback);
    }

    @Override
    public boolean isAppIdReady(QNResultCallback callback) {
        // Called synchronously on the caller's thread, not posted.
        callback.onCompete(CODE_NO_APP_ID);
        return false;
    }

    @Override
    public void startLeScan(final String peripheralName, final String macAddress, final QNBleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The LE scanner exists only from API 21 (Lollipop), so the version is checked before
        // asking for it.
        if (adapter == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            callback.onCompete(CODE_NOT_SUPPORTED);
            return;
        }
        BluetoothLeScanner leScanner = adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (leScanner == null) {
            callback.onCompete(CODE_BLUETOOTH_OFF);
            return;
        }
        // Ends any earlier scan so only one ScanCallback is registered at a time.
        stopScan();
        scanner = leScanner;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                ScanRecord record = result.getScanRecord();
                final QNBleDevice device = new QNBleDevice(context, result.getDevice(), result.getRssi(),
                        record == null ? null : record.getBytes());
                // && binds tighter than ||: a result is dropped when a name is given and differs,
                // or when a MAC is given and differs ignoring case. Null filters pass everything.
                if (peripheralName != null && !peripheralName.equals(device.getDeviceName())
                        || macAddress != null && !macAddress.equalsIgnoreCase(device.getMac())) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScan(device);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                QNLog.log("扫描失败", "errorCode：" + errorCode);
                // Marks the scan as ended so isScanning turns false; the scanner field is left as
                // it was.
                scanCallback = null;
            }
        };
        // Reported before startScan and synchronously, so a start that fails shows up only through
        // onScanFailed.
        callback.onCompete(CODE_OK);
        // Only advertisements that carry the QN service UUID reach onScanResult.
        ScanFilter qnScales = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(QNProtocol.SERVICE_UUID)).build();
        leScanner.startScan(Collections.singletonList(qnScales), new ScanSettings.Builder().setScanMode(scanMode).build(),
                scanCallback);
    }

    @Override
    public void stopScan() {
        if (scanCallback != null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // With Bluetooth switched off the scan has ended already, and stopScan would throw.
            if (adapter != null && adapter.isEnabled()) {
                scanner.stopScan(scanCallback);
            }
            // Cleared even when Bluetooth was off and nothing was stopped.
            scanCallback = null;
        }
    }

    @Override
    public boolean isScanning() {
        return scanCallback != null;
    }

    @Override
    public void connectDevice(QNBleDevice device, String userId, int height, int gender, Date birth, QNBleCallback callback) {
        connect(device, new QNUser(userId, height, gender, birth), false, callback);
    }

    @Override
    public void connectDevice(String mac, String userId, int height, int gender, Date birth, QNBleCallback callback) {
        connect(mac, new QNUser(userId, height, gender, birth), false, callback);
    }

    @Override
    public void autoConnect(String mac, int height, int gender, Date birth, QNBleCallback callback) {
        // auto becomes connectGatt's autoConnect flag.
        connect(mac, new QNUser(mac, height, gender, birth), true, callback);
    }

    /**
     * Only this MAC overload checks the adapter; the QNBleDevice overload assumes Bluetooth is
     * usable.
     */
    private void connect(String mac, QNUser user, boolean auto, QNBleCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            callback.onCompete(CODE_NOT_SUPPORTED);
        } else if (!adapter.isEnabled()) {
            callback.onCompete(CODE_BLUETOOTH_OFF);
        } else {
            connect(new QNBleDevice(adapter.getRemoteDevice(mac)), user, auto, callback);
        }
    }

    /**
     * A second request for a device that is being connected or is connected is ignored. The
     * user is saved with QNUserStore, the device's model with its cache.
     */
    private void connect(final QNBleDevice device, QNUser user, boolean auto, final QNBleCallback callback) {
        // A repeated request returns without calling onCompete on its callback.
        if (connections.containsKey(device.getMac())) {
            return;
        }
        stopScan();
        userStore.saveUser(user);
        device.resolveModel(context);
        device.saveModelToCache(context);
        Connection connection = new Connection(device, user, callback);
        // Registered before connectGatt so that closed, which removes only its own entry, finds it
        // even if connecting fails at once.
        connections.put(device.getMac(), connection);
        // Runs synchronously, so it always comes before the posted onConnectStart.
        callback.onCompete(CODE_OK);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectStart(device);
            }
        });
        // The Connection callbacks use the BluetoothGatt passed to them, so they do not need this
        // field set yet; disconnectDevice does.
        connection.gatt = device.device.connectGatt(context, auto, connection);
        if (connection.gatt == null) {
            // connectGatt gave no handle: the entry is dropped and onDisconnected gets
            // GATT_FAILURE.
            connection.closed(null, BluetoothGatt.GATT_FAILURE);
        }
    }

    @Override
    public void deleteUser(String userId) {
        userStore.deleteUser(userId);
        // A missing cache file is fine; the result of delete is ignored.
        new File(resistanceCache.cachePath(userId)).delete();
    }

    /**
     * Reports onDisconnected; a connection that never came up gets no event from Android, so it
     * is closed here.
     */
    @Override
    public void disconnectDevice(String mac) {
        // Exact string lookup: the MAC must match the case of device.getMac(), unlike the scan
        // filter.
        Connection connection = connections.get(mac);
        if (connection != null) {
            connection.gatt.disconnect();
            // Closes at once. If Android reports the disconnect later, closed finds the entry gone
            // and does nothing, so onDisconnected fires once.
            connection.closed(connection.gatt, BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    public void disconnectAll() {
        // Iterates a snapshot of the keys because each disconnectDevice removes its entry.
        for (String mac : new ArrayList<>(connections.keySet())) {
            disconnectDevice(mac);
        }
    }

    /**
     * One scale: connect, discover, subscribe to the measurement, then turn frames into events.
     */
    private class Connection extends BluetoothGattCallback {
        final QNBleDevice device;
        final QNUser user;
        final QNBleCallback callback;
        /**
         * Set by connect after connectGatt returns.
         */
        BluetoothGatt gatt;

        Connection(QNBleDevice device, QNUser user, QNBleCallback callback) {
            this.device = device;
            this.user = user;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The status is not checked on connect; service discovery starts right after
            // onConnected is posted.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnected(device);
                    }
                });
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Passes Android's own status on to onDisconnected.
                closed(gatt, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(QNProtocol.SERVICE_UUID);
            BluetoothGattCharacteristic measurement = service == null ? null
                    : service.getCharacteristic(QNProtocol.MEASUREMENT_UUID);
            BluetoothGattDescriptor cccd = measurement == null ? null : measurement.getDescriptor(QNProtocol.CCCD_UUID);
            // Missing service, characteristic or descriptor all end here. This onCompete is
            // posted, so the callback sees CODE_OK first and then CODE_NO_SERVICE.
            if (cccd == null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompete(CODE_NO_SERVICE);
                    }
                });
                // The disconnect comes back as STATE_DISCONNECTED, which runs closed.
                gatt.disconnect();
                return;
            }
            // Enables notifications only on the phone. The CCCD write below tells the scale to
            // send them.
            gatt.setCharacteristicNotification(measurement, true);
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(cccd);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] frame = characteristic.getValue();
            // kind returns 0 for null, short, badly sized or bad-checksum frames, which end in the
            // log branch.
            int kind = QNProtocol.kind(frame);
            if (kind == QNProtocol.KIND_LIVE) {
                // Example: weight bytes worth 7000 give 70.00 kg, reported as about 154.3 when the
                // unit is lb.
                final float weight = convertUnit(weightUnit, QNProtocol.weight(frame));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUnsteadyWeight(device, weight);
                    }
                });
            } else if (kind == QNProtocol.KIND_STABLE) {
                // Weight stays in kg. The time is when the frame is received.
                final QNData data = new QNData(user.getId(), QNProtocol.weight(frame), QNProtocol.resistance(frame),
                        QNProtocol.resistance500(frame), new Date());
                // Smoothing must come before calculate so the equations use the adjusted
                // resistance. Smoothing applies only to four-electrode models.
                resistanceCache.adjustResistance(data, device.state == ScaleModel.METHOD_FOUR_ELECTRODES);
                data.calculate(user);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReceivedData(device, data);
                    }
                });
            } else {
                // Logs only the frame length, or "null".
                QNLog.log("无法识别的数据", frame == null ? "null" : String.valueOf(frame.length));
            }
        }

        /**
         * Runs once per connection, whichever of Android and disconnectDevice reports first.
         */
        void closed(BluetoothGatt gatt, final int status) {
            // remove(key, value) succeeds only while the map still holds this Connection. A second
            // call returns false, and a newer Connection for the same MAC is left alone.
            if (!connections.remove(device.getMac(), this)) {
                return;
            }
            if (gatt != null) {
                // Null when connectGatt returned no handle.
                gatt.close();
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // GATT_SUCCESS from disconnectDevice, GATT_FAILURE when connectGatt failed,
                    // otherwise Android's status.
                    callback.onDisconnected(device, status);
                }
            });
        }
    }
}
