package com.galrotia.cashou.stubs.scale;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.torvavio.ble.QNProtocol;

/**
 * Stands in for the QN scale (云康宝, BLE name "QN-Scale"), which does not exist here. It
 * advertises its model (a four-electrode scale, switched on) and the QN service; a person of the
 * given weight and resistances stands on it: once the app subscribes to the measurement it sends
 * live weights, then the stable measurement, then switches itself off. Frames (built here) and
 * UUIDs: QNProtocol.
 */
public class SimulatedQnScale extends SimulatedScale {
    public static final String NAME = "QN-Scale";
    /** The model code QNBleDevice reads: second byte 4, four electrodes (ScaleModel). */
    private static final byte[] MODEL_CODE = {0x01, 0x04};

    private final float weightKg;
    private final int resistance;
    private final int resistance500;
    private final byte[] macBytes = new byte[6];
    private BluetoothGattCharacteristic measurement;

    /**
     * weightKg up to 655.35, resistances (50 and 500 kHz) 0 to 65535 ohms.
     */
    public SimulatedQnScale(float weightKg, int resistance, int resistance500) {
        this(weightKg, resistance, resistance500, "C4:5A:3B:20:00:02");
    }

    public SimulatedQnScale(float weightKg, int resistance, int resistance500, String mac) {
        super(NAME, mac);
        if (weightKg <= 0 || weightKg > 655.35f || resistance < 0 || resistance > 0xffff
                || resistance500 < 0 || resistance500 > 0xffff) {
            throw new IllegalArgumentException("weight or resistance out of range");
        }
        this.weightKg = weightKg;
        this.resistance = resistance;
        this.resistance500 = resistance500;
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            macBytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
    }

    /**
     * Flags, name, manufacturer data (company 0xFFFF, model code, a byte kept 0, the power byte 0
     * for on, the MAC) and the service UUID.
     */
    @Override
    byte[] advertisement() {
        byte[] manufacturer = concat(new byte[]{(byte) 0xff, (byte) 0xff}, MODEL_CODE, new byte[]{0, 0}, macBytes);
        return concat(flagsAndName(NAME), record(0xff, manufacturer), record(0x07, uuid128(QNProtocol.SERVICE_UUID)));
    }

    @Override
    BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(QNProtocol.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        measurement = new BluetoothGattCharacteristic(QNProtocol.MEASUREMENT_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(measurement);
        return service;
    }

    @Override
    void onSubscribed(BluetoothGattCharacteristic characteristic) {
        send(measurement, frame(QNProtocol.KIND_LIVE, Math.round(weightKg * 50)));
        send(measurement, frame(QNProtocol.KIND_LIVE, Math.round(weightKg * 90)));
        send(measurement, frame(QNProtocol.KIND_LIVE, Math.round(weightKg * 100)));
        send(measurement, frame(QNProtocol.KIND_STABLE, Math.round(weightKg * 100), resistance, resistance500));
        hangUp();
    }

    /** The kind, the length, the numbers big-endian, then the low byte of the sum of all before. */
    private static byte[] frame(int kind, int... numbers) {
        byte[] frame = new byte[3 + 2 * numbers.length];
        frame[0] = (byte) kind;
        frame[1] = (byte) frame.length;
        for (int i = 0; i < numbers.length; i++) {
            frame[2 + 2 * i] = (byte) (numbers[i] >> 8);
            frame[3 + 2 * i] = (byte) numbers[i];
        }
        for (int i = 0; i < frame.length - 1; i++) {
            frame[frame.length - 1] += frame[i];
        }
        return frame;
    }
}
