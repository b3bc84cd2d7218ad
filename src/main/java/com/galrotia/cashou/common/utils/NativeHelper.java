/*
 * Loads the native library kashou-lib once, when the class initializes, and exposes four static
 * methods implemented in that library.
 */
package com.galrotia.cashou.common.utils;

public class NativeHelper {
    static {
        System.loadLibrary("kashou-lib");
    }
    public static native String getAppKey();
    public static native void printLog(String str);

    public static native String hexEncode(byte[] bytes);
    public static native byte[] hexDecode(String str);
}
