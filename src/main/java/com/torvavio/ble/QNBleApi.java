package com.torvavio.ble;

import java.util.Date;

/**
 * The QN scale SDK. Get it with QNApiManager.getApi. Results and events come through the
 * callbacks, on the main thread.
 */
public interface QNBleApi {

    /**
     * The unit of the weights onUnsteadyWeight reports: 0 kg, 1 lb, 2 jin (斤).
     */
    void setWeightUnit(int unit);

    int getWeightUnit();

    /**
     * A weight in kg expressed in the given unit.
     */
    float convertUnit(int unit, float kgWeight);

    /**
     * Android's ScanSettings scan mode: 0 low power, 1 balanced, 2 low latency.
     */
    void setScanMode(int scanMode);

    void setReceiveOrIgnoreStorageData(int value);

    /**
     * With true, a four-electrode scale's resistances are smoothed against the user's earlier
     * readings (ResistanceCache), so the body fat stays steady between close measurements.
     */
    void setSteadyBodyfat(boolean steadyBodyfat);

    void initSDK(String appId, QNResultCallback callback);

    boolean isAppIdReady(QNResultCallback callback);

    /**
     * Reports the scales seen; peripheralName and macAddress, when not null, keep only that name
     * or that address.
     */
    void startLeScan(String peripheralName, String macAddress, QNBleScanCallback callback);

    void stopScan();

    boolean isScanning();

    /**
     * Stops the scan, connects and measures the given user (height in cm, gender 1 male).
     */
    void connectDevice(QNBleDevice device, String userId, int height, int gender, Date birth, QNBleCallback callback);

    void connectDevice(String mac, String userId, int height, int gender, Date birth, QNBleCallback callback);

    /**
     * Connects whenever the scale comes in range; the MAC stands for the user id.
     */
    void autoConnect(String mac, int height, int gender, Date birth, QNBleCallback callback);

    /**
     * Forgets the user and the user's resistance history.
     */
    void deleteUser(String userId);

    void disconnectDevice(String mac);

    void disconnectAll();
}
