/*
 * Describes one scanned Bluetooth scale and carries it between components as a Parcelable. The
 * scan constructor takes the MAC and name from the BluetoothDevice, falling back to the advertised
 * local name. For recognised names it reads a four-hex-digit model code from the manufacturer
 * data, or from a per-device cache file when neither data layout matches. ScaleModel.findModel
 * then turns the name and code into model, state and internalModel. The other constructors skip
 * that lookup and leave internalModel null until resolveModel fills it from the cache;
 * saveModelToCache writes it back.
 */
package com.torvavio.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvavio.ble.utils.EncryptUtils;
import com.torvavio.ble.utils.StorageUtils;

import java.util.Arrays;
import java.util.List;

public class QNBleDevice implements Parcelable {

    public static final int DEVICE_STATE_OFF = 0;
    public static final int DEVICE_STATE_ON = 1;


    /**
     * Rebuilds devices through the Parcel constructor, which must read fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Creator<QNBleDevice> CREATOR = new Creator<QNBleDevice>() {
        @Override
        public QNBleDevice createFromParcel(Parcel in) {
            return new QNBleDevice(in);
        }

        @Override
        public QNBleDevice[] newArray(int size) {
            return new QNBleDevice[size];
        }
    };

    String mac;
    String deviceName;
    String model = "";
    /**
     * After the scan lookup this holds ScaleModel.method; isConnected treats the value 2 as
     * connected.
     */
    int state;
    int rssi;
    byte[] record;
    int deviceState;
    /**
     * The model code (ScaleModel.internalModel) that saveModelToCache writes to the file and
     * resolveModel reads back.
     */
    String internalModel;
    BluetoothDevice device;


    /**
     * Only these names get their model code from the advertisement or the cache; any other name is
     * looked up with the default code "0000".
     */
    private List<String> supportedNames = Arrays.asList(new String[]{"QN-Scale", "BH-ScaleA","QN-Scale1"});


    public QNBleDevice() {
    }

    public QNBleDevice(BluetoothDevice device) {
        // Uses the name reported by the system, which can be null because this path has no
        // advertisement fallback.
        this(device.getName(), device);
    }

    public QNBleDevice(Context context, BluetoothDevice device, int rssi, byte[] record) {
        // The raw scan record is parsed once, and that parser serves both the name fallback and
        // the manufacturer-data lookup.
        this(context, device, rssi, record, new AdvertisementParser(record));
    }

    QNBleDevice(Context context, BluetoothDevice device, int rssi, byte[] record, AdvertisementParser advertisementParser) {
        this.mac = device.getAddress();
        this.deviceName = device.getName();
        if (deviceName == null) {
            deviceName = advertisementParser.getLocalName();
        }
        this.device = device;
        // Temporary value, replaced by scaleModel.method at the end of this constructor.
        state = 3;
        this.record = record;
        this.rssi = rssi;
        deviceState = DEVICE_STATE_ON;

        String modelCode = "0000";
        if (supportedNames.contains(deviceName)) {
            // manufacturer specific data (type 0xff) carries the model code
            AdvertisementRecord msg = advertisementParser.findRecord((byte) 0xff);
            // First layout: at least 12 bytes, with the first two bytes both 0xff. The model code
            // comes from bytes 2 and 3, so 0x12 and 0x34 give "1234". A value of 1 in byte 5 marks
            // the device as off.
            if (msg != null && msg.length >= 12 && msg.data[0] == msg.data[1] && msg.data[0] == (byte)0xff) {
                modelCode = String.format("%02X%02X", msg.data[2], msg.data[3]);
                if (msg.data[5] == (byte)1) {
                    deviceState = DEVICE_STATE_OFF;
                }
            } else if (msg != null && msg.data != null && msg.data.length >= 5 && msg.data[1] == 1 && msg.data[0] == (byte) 0xa8) {
                modelCode = String.format("%02X%02X", msg.data[3], msg.data[4]);
            } else {
                // Neither layout matched, so the code that an earlier saveModelToCache stored for
                // this MAC is used instead.
                modelCode = loadCachedModel(context);
            }
        }
        // findModel sets the final model, state and internalModel; the scanned code only feeds
        // this lookup.
        ScaleModel scaleModel = ScaleModel.findModel(deviceName, modelCode);
        model = scaleModel.modelName;
        state = scaleModel.method;
        internalModel = scaleModel.internalModel;
    }

    /**
     * Leaves model as "", state as 0 and internalModel null, so a later resolveModel call performs
     * the lookup.
     */
    public QNBleDevice(String deviceName, BluetoothDevice device) {
        this.mac = device.getAddress();
        this.deviceName = deviceName;
        this.device = device;
    }

    /**
     * Reads in writeToParcel's order; changing one side without the other misaligns every field
     * after the change.
     */
    protected QNBleDevice(Parcel in) {
        mac = in.readString();
        deviceName = in.readString();
        model = in.readString();
        deviceState = in.readInt();
        state = in.readInt();
        rssi = in.readInt();
        record = in.createByteArray();
        internalModel = in.readString();
        device = (BluetoothDevice) in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    private String buildModelFilePath(Context context) {
        // The file name is the encrypted MAC, so each device has its own entry under model/.
        return StorageUtils.getBaseDir(context) + "model/" + EncryptUtils.encrypt(mac);
    }

    String loadCachedModel(Context context) {
        return StorageUtils.readFile(buildModelFilePath(context));
    }

    boolean isConnected() {
        return state == 2;
    }

    /**
     * This runs only when internalModel is null, as it is after the constructors that skip the model
     * lookup.
     */
    void resolveModel(Context context) {
        if (internalModel == null) {
            internalModel = loadCachedModel(context);
            // The cached code is passed to findModel, and internalModel is then replaced by the
            // value findModel returns.
            ScaleModel scaleModel = ScaleModel.findModel(deviceName, internalModel);
            model = scaleModel.modelName;
            state = scaleModel.method;
            internalModel = scaleModel.internalModel;
        }
    }

    /**
     * Nothing is written while internalModel is null.
     */
    void saveModelToCache(Context context) {
        if (internalModel != null) {
            String path = buildModelFilePath(context);
            StorageUtils.writeFile(internalModel, path);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(deviceName);
        dest.writeString(model);
        dest.writeInt(deviceState);
        dest.writeInt(state);
        dest.writeInt(rssi);
        dest.writeByteArray(this.record);
        dest.writeString(internalModel);
        dest.writeParcelable(device, flags);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public byte[] getRecord() {
        return record;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Only the MAC is compared (and hashed); name, rssi and state are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof QNBleDevice))
            return false;
        // mac must be non-null on both devices, which objects from the no-argument constructor do
        // not guarantee.
        return ((QNBleDevice) o).mac.equals(mac);
    }

    @Override
    public int hashCode() {
        return mac.hashCode();
    }
}
