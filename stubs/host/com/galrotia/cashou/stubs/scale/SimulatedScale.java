package com.galrotia.cashou.stubs.scale;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * What both simulated scales share: a BLE peripheral made of Robolectric's Bluetooth shadows, the
 * host's radio. Once switched on it appears in LE scans (those running and those started later),
 * accepts GATT connections, serves its service, sees the app subscribe and write, and sends
 * frames. All it does is posted to the main looper: idle the looper to let it talk.
 */
public abstract class SimulatedScale {
    /** The Client Characteristic Configuration descriptor (Bluetooth SIG, 0x2902). */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    SimulatedScale(String name, String mac) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                accept(gatt);
            }
        });
    }

    public String getAddress() {
        return device.getAddress();
    }

    /**
     * Starts advertising. The host's Bluetooth must be on first
     * (shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)).
     */
    public void switchOn() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            throw new IllegalStateException("the host's Bluetooth is off");
        }
        final ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -55,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner radio = shadowOf(scanner);
        radio.addScanResult(result);
        for (final ShadowBluetoothLeScanner.ScanParams scan : radio.getActiveScans()) {
            if (scan.scanCallback() != null && matches(scan.scanFilters(), result)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                });
            }
        }
    }

    /** The advertisement and scan response, as AD structures (see record). */
    abstract byte[] advertisement();

    /** A fresh service for each connection; notifying characteristics get a CCCD here. */
    abstract BluetoothGattService service();

    /** The app has enabled notifications of this characteristic. */
    abstract void onSubscribed(BluetoothGattCharacteristic characteristic);

    /** The app has written this value. */
    void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
    }

    /**
     * Notifies a frame, unless the app has hung up by then.
     */
    void send(final BluetoothGattCharacteristic characteristic, final byte[] frame) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shadowOf(gatt).isConnected()) {
                    characteristic.setValue(frame);
                    app.onCharacteristicChanged(gatt, characteristic, frame);
                }
            }
        });
    }

    /**
     * Ends the connection, as a scale does when it switches itself off.
     */
    void hangUp() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shadowOf(gatt).isConnected()) {
                    shadowOf(gatt).notifyDisconnection(device.getAddress());
                }
            }
        });
    }

    static byte[] record(int type, byte[] data) {
        byte[] record = Arrays.copyOf(new byte[]{(byte) (data.length + 1), (byte) type}, data.length + 2);
        System.arraycopy(data, 0, record, 2, data.length);
        return record;
    }

    static byte[] flagsAndName(String name) {
        return concat(record(0x01, new byte[]{0x06}), record(0x09, name.getBytes(Charset.forName("UTF-8"))));
    }

    /** A 128-bit UUID as advertised: least significant byte first. */
    static byte[] uuid128(UUID uuid) {
        return ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits()).array();
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new connection: serve the service, listen in on the app's callback, and come up.
     */
    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        final ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = service();
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
                shadow.allowCharacteristicNotification(characteristic);
            }
        }
        shadow.addDiscoverableService(service);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Listener());
        handler.post(new Runnable() {
            @Override
            public void run() {
                shadow.notifyConnection(device.getAddress());
            }
        });
    }

    /**
     * Passes every event on to the app's callback, and tells the scale of subscriptions and
     * writes.
     */
    private class Listener extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value,
                                         int status) {
            app.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(gatt, characteristic, status);
            onWrite(characteristic, characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
            if (CCCD.equals(descriptor.getUuid())
                    && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                onSubscribed(descriptor.getCharacteristic());
            }
        }
    }
}
