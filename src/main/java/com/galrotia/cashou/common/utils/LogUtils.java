/*
 * Static wrappers over android.util.Log; String.valueOf turns a null message into the text "null"
 * before it is logged.
 */
package com.galrotia.cashou.common.utils;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
