package com.galrotia.cashou.stubs.scale;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.galrotia.cashou.activity.main.bean.VScaleGattAttributes;
import com.xtremeprog.sdk.ble.ScalesUtils;

import java.util.UUID;

/**
 * Stands in for the TF scale (清华同方, BLE name "VScale"), which does not exist here. A person of
 * the given weight and impedance stands on it: once the app subscribes to the test-result
 * characteristic it shows the weight live, then reports it ready; when the app has written the
 * user profile to the set-user characteristic it sends the result. Frames: ScalesUtils; UUIDs:
 * VScaleGattAttributes.
 */
public class SimulatedVScale extends SimulatedScale {
    public static final String NAME = "VScale";

    private final int weight;
    private final int impedance;
    private BluetoothGattCharacteristic result;

    /**
     * weightKg up to 6553.5 (sent in 0.1 kg), impedance 1 to 65535 ohms.
     */
    public SimulatedVScale(float weightKg, int impedance) {
        this(weightKg, impedance, "D0:B5:C2:10:00:01");
    }

    public SimulatedVScale(float weightKg, int impedance, String mac) {
        super(NAME, mac);
        weight = Math.round(weightKg * 10);
        if (weight <= 0 || weight > 0xffff || impedance <= 0 || impedance > 0xffff) {
            throw new IllegalArgumentException("weight or impedance out of range");
        }
        this.impedance = impedance;
    }

    @Override
    byte[] advertisement() {
        return flagsAndName(NAME);
    }

    @Override
    BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(VScaleGattAttributes.BLE_SCALE_SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        result = new BluetoothGattCharacteristic(UUID.fromString(VScaleGattAttributes.BLE_SCALE_TEST_RESULT_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // What a read finds before anything was notified: the weight, still live.
        result.setValue(live());
        service.addCharacteristic(result);
        service.addCharacteristic(new BluetoothGattCharacteristic(
                UUID.fromString(VScaleGattAttributes.BLE_SCALE_SET_USER_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    @Override
    void onSubscribed(BluetoothGattCharacteristic characteristic) {
        send(result, live());
        send(result, new byte[]{(byte) ScalesUtils.KIND_READY, 6, 0, 0, (byte) (weight >> 8), (byte) weight});
    }

    @Override
    void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (characteristic.getUuid().toString().equalsIgnoreCase(VScaleGattAttributes.BLE_SCALE_SET_USER_CHARACTERISTIC_UUID)
                && value != null && value.length > 0 && (value[0] & 0xff) == ScalesUtils.KIND_PROFILE) {
            send(result, new byte[]{(byte) ScalesUtils.KIND_RESULT, 6, (byte) (impedance >> 8), (byte) impedance,
                    (byte) (weight >> 8), (byte) weight});
        }
    }

    private byte[] live() {
        return new byte[]{(byte) ScalesUtils.KIND_LIVE, 4, (byte) (weight >> 8), (byte) weight};
    }
}
