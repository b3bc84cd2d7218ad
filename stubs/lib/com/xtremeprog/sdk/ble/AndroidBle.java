package com.xtremeprog.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the xtremeprog BLE SDK's Android implementation of IBle: an LE scan and one
 * BluetoothGatt per device, reported as BleService's broadcasts. Android drops a GATT request
 * made while another is pending, so requests wait in one queue and each starts when the
 * previous one's callback has come.
 */
class AndroidBle implements IBle {
    private static final String TAG = "AndroidBle";
    /** The Client Characteristic Configuration descriptor (Bluetooth SIG, 0x2902). */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private final LinkedList<Request> requests = new LinkedList<>();
    private Request current;
    private BluetoothLeScanner scanner;

    AndroidBle(Context context) {
        this.context = context;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            Intent intent = intent(BleService.BLE_DEVICE_FOUND, device.getAddress());
            intent.putExtra(BleService.EXTRA_DEVICE, device);
            context.sendBroadcast(intent);
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(BleService.BLE_GATT_CONNECTED, address, null);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                closed(address, gatt);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            broadcast(BleService.BLE_SERVICE_DISCOVERED, gatt.getDevice().getAddress(), null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            boolean indication = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            broadcast(indication ? BleService.BLE_CHARACTERISTIC_INDICATION : BleService.BLE_CHARACTERISTIC_NOTIFICATION,
                    gatt.getDevice().getAddress(), null);
            done();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            broadcast(BleService.BLE_CHARACTERISTIC_READ, gatt.getDevice().getAddress(), characteristic.getValue());
            done();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            broadcast(BleService.BLE_CHARACTERISTIC_WRITE, gatt.getDevice().getAddress(), null);
            done();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcast(BleService.BLE_CHARACTERISTIC_CHANGED, gatt.getDevice().getAddress(), characteristic.getValue());
        }
    };

    @Override
    public boolean adapterEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Broadcasts no_bt_adapter when there is no adapter or it is off, not_supported below
     * Android 5.0 (no LE scanner).
     */
    @Override
    public synchronized void startScan() {
        if (!adapterEnabled()) {
            context.sendBroadcast(intent(BleService.BLE_NO_BT_ADAPTER, null));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || adapter.getBluetoothLeScanner() == null) {
            context.sendBroadcast(intent(BleService.BLE_NOT_SUPPORTED, null));
        } else {
            stopScan();
            scanner = adapter.getBluetoothLeScanner();
            scanner.startScan(scanCallback);
        }
    }

    @Override
    public synchronized void stopScan() {
        if (scanner != null) {
            // With Bluetooth switched off the scan has ended already, and stopScan would throw.
            if (adapterEnabled()) {
                scanner.stopScan(scanCallback);
            }
            scanner = null;
        }
    }

    @Override
    public boolean requestConnect(String address) {
        if (!adapterEnabled() || gatts.containsKey(address)) {
            return false;
        }
        BluetoothGatt gatt = adapter.getRemoteDevice(address).connectGatt(context, false, gattCallback);
        if (gatt != null) {
            gatts.put(address, gatt);
        }
        return gatt != null;
    }

    @Override
    public List<BleGattService> getServices(String address) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null) {
            return null;
        }
        List<BleGattService> services = new ArrayList<>();
        for (BluetoothGattService service : gatt.getServices()) {
            services.add(new BleGattService(service));
        }
        return services;
    }

    @Override
    public boolean requestCharacteristicNotification(String address, BleGattCharacteristic characteristic) {
        final BluetoothGattCharacteristic c = characteristic.characteristic;
        return enqueue(new Request(address, "notification " + c.getUuid()) {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattDescriptor cccd = c.getDescriptor(CCCD);
                if (cccd == null || !gatt.setCharacteristicNotification(c, true)) {
                    return false;
                }
                boolean notify = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                cccd.setValue(notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                return gatt.writeDescriptor(cccd);
            }
        });
    }

    @Override
    public boolean requestReadCharacteristic(String address, BleGattCharacteristic characteristic) {
        final BluetoothGattCharacteristic c = characteristic.characteristic;
        return enqueue(new Request(address, "read " + c.getUuid()) {
            @Override
            boolean start(BluetoothGatt gatt) {
                return gatt.readCharacteristic(c);
            }
        });
    }

    @Override
    public boolean requestWriteCharacteristic(String address, BleGattCharacteristic characteristic, String remark) {
        final BluetoothGattCharacteristic c = characteristic.characteristic;
        return enqueue(new Request(address, "write " + remark + " " + c.getUuid()) {
            @Override
            boolean start(BluetoothGatt gatt) {
                return gatt.writeCharacteristic(c);
            }
        });
    }

    /**
     * Android reports nothing after close(), so the disconnection is reported here.
     */
    @Override
    public void disconnect(String address) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt != null) {
            gatt.disconnect();
            closed(address, gatt);
        }
    }

    void close() {
        stopScan();
        for (String address : new ArrayList<>(gatts.keySet())) {
            disconnect(address);
        }
    }

    /**
     * Runs once per connection: drops its requests, closes it and reports it.
     */
    private void closed(String address, BluetoothGatt gatt) {
        if (!gatts.remove(address, gatt)) {
            return;
        }
        synchronized (this) {
            for (Iterator<Request> it = requests.iterator(); it.hasNext(); ) {
                if (it.next().address.equals(address)) {
                    it.remove();
                }
            }
            if (current != null && current.address.equals(address)) {
                done();
            }
        }
        gatt.close();
        broadcast(BleService.BLE_GATT_DISCONNECTED, address, null);
    }

    private synchronized boolean enqueue(Request request) {
        if (!gatts.containsKey(request.address)) {
            return false;
        }
        requests.add(request);
        if (current == null) {
            startNext();
        }
        return true;
    }

    private synchronized void done() {
        current = null;
        startNext();
    }

    /**
     * A request may finish inside start() (its callback can come at once), in which case done()
     * has already moved on.
     */
    private synchronized void startNext() {
        while (current == null && !requests.isEmpty()) {
            Request request = requests.poll();
            BluetoothGatt gatt = gatts.get(request.address);
            current = request;
            if (gatt == null || !request.start(gatt)) {
                Log.w(TAG, "request not started: " + request.label);
                if (current == request) {
                    current = null;
                }
            }
        }
    }

    private void broadcast(String action, String address, byte[] value) {
        Intent intent = intent(action, address);
        if (value != null) {
            intent.putExtra(BleService.EXTRA_VALUE, value);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Every broadcast carries extras with ADDRESS (null when there is no device), since the
     * receivers read them whatever the action.
     */
    private Intent intent(String action, String address) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(BleService.EXTRA_ADDR, address);
        return intent;
    }

    private abstract static class Request {
        final String address;
        final String label;

        Request(String address, String label) {
            this.address = address;
            this.label = label;
        }

        /**
         * false when Android refused the request.
         */
        abstract boolean start(BluetoothGatt gatt);
    }
}
