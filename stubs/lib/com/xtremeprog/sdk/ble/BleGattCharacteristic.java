package com.xtremeprog.sdk.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * Stands in for the xtremeprog BLE SDK's BleGattCharacteristic: a characteristic of a discovered
 * service.
 */
public class BleGattCharacteristic {
    final BluetoothGattCharacteristic characteristic;

    BleGattCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public UUID getUuid() {
        return characteristic.getUuid();
    }

    /**
     * BluetoothGattCharacteristic.PROPERTY_* bits.
     */
    public int getProperties() {
        return characteristic.getProperties();
    }

    /**
     * The value requestWriteCharacteristic sends.
     */
    public void setValue(byte[] value) {
        characteristic.setValue(value);
    }
}
