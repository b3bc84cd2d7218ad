/*
 * Registers a broadcast receiver for connectivity changes on the application context and passes
 * each change to a static list of observers. On each broadcast it reads the network type through
 * NetWorkUtil and calls onDisConnect or onConnect on every observer. The receiver field and the
 * observer list are static, so they are shared across the process.
 */
package com.galrotia.cashou.common.utils.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * Listens to connectivity changes and tells the registered observers.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private static NetworkStateReceiver receiver;
    private static final ArrayList<NetChangeObserver> observers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkUtil.NetType type = NetWorkUtil.getNetType(context);
        // Iterating over a copy lets an observer register or remove observers during its callback
        // without a ConcurrentModificationException.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetWorkUtil.NetType.NONE) {
                observer.onDisConnect();
            } else {
                observer.onConnect(type);
            }
        }
    }

    public static void registerNetworkStateReceiver(Context context) {
        receiver = new NetworkStateReceiver();
        // Registering on the application context ties the receiver to the process, not to the
        // calling screen.
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            // Clearing the field makes a second unregister call do nothing.
            receiver = null;
        }
    }

    public static void registerObserver(NetChangeObserver observer) {
        // Adding the same observer again is ignored, so each observer is told once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
