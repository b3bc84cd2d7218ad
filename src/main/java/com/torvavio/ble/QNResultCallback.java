package com.torvavio.ble;

/**
 * Answers a request with a code: 0 when it was accepted, otherwise one of the codes listed in
 * QNBleApiImpl (6 means the phone has no usable BLE).
 */
public interface QNResultCallback {
    void onCompete(int code);
}
