package com.galrotia.cashou.activity.main.bean;

/**
 * The TF scale ("VScale") GATT attributes, compared case-insensitively with UUID.toString().
 * The scale notifies its frames on the test-result characteristic and takes the user profile
 * (ScalesUtils.packageDownData) on the set-user characteristic.
 */
public class VScaleGattAttributes {
    public static final String BLE_SCALE_SERVICE_UUID = "e6bc65ff-d0b7-4e28-a807-040ec9e71d96";
    public static final String BLE_SCALE_TEST_RESULT_CHARACTERISTIC_UUID = "84453bdc-e92c-4ba6-b46b-0a0edc133642";
    public static final String BLE_SCALE_SET_USER_CHARACTERISTIC_UUID = "e1a146d6-bd75-4780-8f32-73abaf27ddd6";
}
