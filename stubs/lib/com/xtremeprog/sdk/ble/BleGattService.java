package com.xtremeprog.sdk.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the xtremeprog BLE SDK's BleGattService: a discovered GATT service.
 */
public class BleGattService {
    private final BluetoothGattService service;

    BleGattService(BluetoothGattService service) {
        this.service = service;
    }

    public UUID getUuid() {
        return service.getUuid();
    }

    public List<BleGattCharacteristic> getCharacteristics() {
        List<BleGattCharacteristic> characteristics = new ArrayList<>();
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            characteristics.add(new BleGattCharacteristic(characteristic));
        }
        return characteristics;
    }
}
