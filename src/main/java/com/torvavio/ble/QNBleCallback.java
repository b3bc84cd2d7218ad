package com.torvavio.ble;

import java.util.List;

/**
 * Events of one connection, all delivered on the main thread. onCompete answers the connect
 * request itself.
 */
public interface QNBleCallback extends QNResultCallback {

    void onConnectStart(QNBleDevice device);

    void onConnected(QNBleDevice device);

    void onDisconnected(QNBleDevice device, int status);

    /**
     * A weight that is still changing, in the unit set with setWeightUnit.
     */
    void onUnsteadyWeight(QNBleDevice device, float weight);

    void onReceivedData(QNBleDevice device, QNData data);

    void onReceivedStoreData(QNBleDevice device, List<QNData> datas);

    void onDeviceModelUpdate(QNBleDevice device);

    void onLowPower();
}
