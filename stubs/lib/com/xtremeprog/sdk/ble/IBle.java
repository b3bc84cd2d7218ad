package com.xtremeprog.sdk.ble;

import java.util.List;

/**
 * Stands in for the xtremeprog BLE SDK's IBle (the library can't be had): the BLE operations the
 * app calls. Their outcome arrives as BleService's broadcasts, each carrying the device's
 * ADDRESS; read and changed values carry VALUE too.
 */
public interface IBle {

    boolean adapterEnabled();

    /**
     * Broadcasts device_found (DEVICE: the BluetoothDevice) for every device seen, until stopScan.
     */
    void startScan();

    void stopScan();

    /**
     * Broadcasts gatt_connected, then service_discovered. false when Bluetooth is off or the
     * device is connected or connecting already.
     */
    boolean requestConnect(String address);

    /**
     * null unless the device is connected.
     */
    List<BleGattService> getServices(String address);

    /**
     * Enables notification (or indication) through the characteristic's configuration
     * descriptor; broadcasts characteristic_notification (or _indication), then
     * characteristic_changed for every value the device sends. The requests of this interface
     * run one after another; each returns whether it was queued.
     */
    boolean requestCharacteristicNotification(String address, BleGattCharacteristic characteristic);

    /**
     * Broadcasts characteristic_read with the VALUE read.
     */
    boolean requestReadCharacteristic(String address, BleGattCharacteristic characteristic);

    /**
     * Writes the value set on the characteristic; broadcasts characteristic_write. remark only
     * labels the request in the log.
     */
    boolean requestWriteCharacteristic(String address, BleGattCharacteristic characteristic, String remark);

    /**
     * Broadcasts gatt_disconnected.
     */
    void disconnect(String address);
}
