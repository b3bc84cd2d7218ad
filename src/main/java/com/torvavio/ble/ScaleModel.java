package com.torvavio.ble;

/**
 * What a scale's model code says about it. The code is four hex digits (two bytes, see
 * QNBleDevice); the second byte counts the electrodes the scale measures through (2 under the
 * feet only, 4 with the handle), which decides how ResistanceCache treats its readings.
 */
public class ScaleModel {
    static final int METHOD_TWO_ELECTRODES = 0;
    static final int METHOD_FOUR_ELECTRODES = 1;

    String modelName;
    int method;
    /**
     * The model code, kept in the device's cache file; null for an unknown model, so nothing is
     * cached and the next connection looks again.
     */
    String internalModel;

    /**
     * An unknown or unreadable code ("0000", null, "") gives the device name, two electrodes and
     * no code. Example: "QN-Scale" with "0104" gives "QN-Scale 0104", four electrodes.
     */
    public static ScaleModel findModel(String deviceName, String modelCode) {
        ScaleModel model = new ScaleModel();
        model.modelName = deviceName == null ? "" : deviceName;
        model.method = METHOD_TWO_ELECTRODES;
        int code;
        try {
            code = modelCode == null || modelCode.length() != 4 ? 0 : Integer.parseInt(modelCode, 16);
        } catch (NumberFormatException e) {
            code = 0;
        }
        if (code != 0) {
            model.modelName = model.modelName + " " + modelCode.toUpperCase();
            model.method = (code & 0xff) == 4 ? METHOD_FOUR_ELECTRODES : METHOD_TWO_ELECTRODES;
            model.internalModel = modelCode.toUpperCase();
        }
        return model;
    }
}
