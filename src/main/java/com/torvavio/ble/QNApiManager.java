/*
 * Hands out one shared QNBleApi, created the first time it is requested. Devices below API 18 get
 * a stub whose setters do nothing, whose getters return zero or false, and whose callback-taking
 * methods report not-supported at once. Newer devices get QNBleApiImpl, bound to the application
 * context. Every later call returns that same instance, whatever context it passes, so callers
 * share its settings and state.
 */
package com.torvavio.ble;

import android.content.Context;
import android.os.Build;

import java.util.Date;

public class QNApiManager {

    static QNBleApi api;

    public static QNBleApi getApi(Context context) {
        // This check succeeds only on the first call; after that the context argument is ignored.
        if (api == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                api = new StubBleApi();
            } else {
                // The application context is stored rather than the caller's, so the long-lived
                // instance does not keep an activity alive.
                api = new QNBleApiImpl(context.getApplicationContext());
            }
        }
        return api;
    }


    // Used below API 18 (no BLE support): every request completes with code 6
    static class StubBleApi implements QNBleApi {


        @Override
        public void setWeightUnit(int unit) {

        }

        @Override
        public int getWeightUnit() {
            return 0;
        }

        @Override
        public float convertUnit(int unit, float kgWeight) {
            // The stub returns 0 for every weight and unit, so callers cannot tell a stub
            // conversion from a real zero.
            return 0;
        }

        @Override
        public void setScanMode(int scanMode) {

        }

        @Override
        public void setReceiveOrIgnoreStorageData(int value) {

        }

        @Override
        public void setSteadyBodyfat(boolean steadyBodyfat) {

        }

        @Override
        public void initSDK(String appId, QNResultCallback callback) {
            // The callback runs at once on the caller's thread, before initSDK returns.
            callback.onCompete(QNBleApiImpl.CODE_NOT_SUPPORTED);
        }

        @Override
        public boolean isAppIdReady(QNResultCallback callback) {
            callback.onCompete(QNBleApiImpl.CODE_NOT_SUPPORTED);
            // The method both returns false and notifies the callback, so a caller that relies on
            // either learns the app id is not ready.
            return false;
        }

        @Override
        public void startLeScan(String peripheralName, String macAddress, QNBleScanCallback callback) {
            // No scan starts, so no device results arrive; the callback gets only this completion
            // code.
            callback.onCompete(QNBleApiImpl.CODE_NOT_SUPPORTED);
        }

        @Override
        public void stopScan() {

        }

        @Override
        public boolean isScanning() {
            return false;
        }

        @Override
        public void connectDevice(QNBleDevice device, String user, int height, int gender, Date birth, QNBleCallback callback) {

            // Both connectDevice overloads and autoConnect fail the same way and ignore the
            // device, user and body arguments.
            callback.onCompete(QNBleApiImpl.CODE_NOT_SUPPORTED);
        }
        @Override
        public void connectDevice(String mac, String user, int height, int gender, Date birth, QNBleCallback callback) {
            callback.onCompete(QNBleApiImpl.CODE_NOT_SUPPORTED);
        }

        @Override
        public void autoConnect(String mac, int height, int gender, Date birth, QNBleCallback callback) {
            callback.onCompete(QNBleApiImpl.CODE_NOT_SUPPORTED);
        }

        @Override
        public void deleteUser(String currentUserId) {

        }

        @Override
        public void disconnectDevice(String mac) {

        }

        @Override
        public void disconnectAll() {
        }
    }
}
