package com.torvavio.ble;

/**
 * onCompete answers startLeScan itself; onScan then reports every scale seen, on the main thread.
 */
public interface QNBleScanCallback extends QNResultCallback {
    void onScan(QNBleDevice device);
}
