/*
 * Sends messages to the Android debug log under one tag, and only while DEBUG is set.
 */
package com.torvavio.ble.utils;

import android.util.Log;

/**
 * The SDK's log, silent until DEBUG is set.
 */
public class QNLog {
    private static final String TAG = "QNBle";

    public static boolean DEBUG = false;

    public static void log(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * The title and the message are joined by one space.
     */
    public static void log(String title, String msg) {
        if (DEBUG) {
            Log.d(TAG, title + " " + msg);
        }
    }
}
