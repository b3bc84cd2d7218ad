/*
 * Process-wide setup and shared state. onCreate stores the singleton, binds BleService so that the
 * connection callback can fill the static IBle returned by getIBle, and makes Glide load through
 * an OkHttp client built from the key.jks asset. It then starts the network receiver, whose
 * observer keeps AppConstants.isNetConnect current, and initializes QNApiManager. getInstance
 * returns null until onCreate has run, and getIBle returns null until onServiceConnected has run.
 * The class also holds an isOnUpdate flag and a currentPage value that other code can share.
 */
package com.galrotia.cashou.common.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.galrotia.cashou.common.utils.HttpsUtils;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.utils.netstate.NetChangeObserver;
import com.galrotia.cashou.common.utils.netstate.NetWorkUtil;
import com.galrotia.cashou.common.utils.netstate.NetworkStateReceiver;
import com.torvavio.ble.QNApiManager;
import com.torvavio.ble.QNResultCallback;
import com.torvavio.ble.utils.QNLog;
import com.mob.MobApplication;
import com.xtremeprog.sdk.ble.BleService;
import com.xtremeprog.sdk.ble.IBle;

import java.io.IOException;
import java.io.InputStream;

public class CaShouApplication extends MobApplication {
    private String TAG = "CaShouApplication";
    private static CaShouApplication instance;
    private static IBle mBle;
    private BleService mService;

    /**
     * Starts true. Calling setOnUpdate(false) and then reSetOnUpdate() makes it true again 6000 ms
     * later.
     */
    private boolean isOnUpdate = true;

    public boolean isOnUpdate() {
        return isOnUpdate;
    }

    public void setOnUpdate(boolean onUpdate) {
        isOnUpdate = onUpdate;
    }

    public void reSetOnUpdate() {
        // new Handler() uses the calling thread's Looper, so this method must run on a thread that
        // has one, such as the main thread. Each call posts its own reset and nothing cancels it,
        // so a reset posted earlier still sets true 6000 ms after its own call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isOnUpdate = true;
            }
        }, 6000);
    }


    @Override
    public void onCreate() {
        // Set before super.onCreate so getInstance is non-null for anything that runs during the
        // parent's setup, such as the observer's toast.
        instance = this;
        super.onCreate();
        Intent bindIntent = new Intent(this, BleService.class);
        // Binding is asynchronous, so mBle stays null until onServiceConnected runs.
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

        //Logger配置
        QNLog.DEBUG = true;
        QNLog.log("application启动");
        // Starts as an empty array so that a failed open of key.jks still passes an array, with no
        // certificates, to HttpsUtils.
        InputStream[] certificates = new InputStream[0];
        try {
            certificates = new InputStream[]{getAssets().open("key.jks")};
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From here on, Glide fetches every GlideUrl through this OkHttp client rather than its
        // default network stack.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                HttpsUtils.getOkHttpClient(certificates)));
        this.initNetState();

        // A builder with no detections enabled, so this replaces any earlier VM policy with one
        // that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The result code is only logged; startup goes on whatever the code is.
        QNApiManager.getApi(getApplicationContext()).initSDK("YOUR_QN_APP_ID", new QNResultCallback() {
            @Override
            public void onCompete(int code) {
                Log.i("hdr", "执行结果校验:" + code);
            }
        });
    }

    private void initNetState() {
        //注册广播接收者，监听网络状态
        NetworkStateReceiver.registerNetworkStateReceiver(this);
        //注册监听者
        NetworkStateReceiver.registerObserver(observer);
    }

    /**
     * Undoes initNetState in reverse order, observer first and then receiver. No shown code calls
     * it.
     */
    public void unegisterNetworkStateReceiver() {
        //注销监听者和广播接收者
        NetworkStateReceiver.removeRegisterObserver(observer);
        NetworkStateReceiver.unRegisterNetworkStateReceiver(this);
    }

    /**
     * onConnect sets the shared flag to true. onDisConnect sets it to false and shows a toast
     * through the application instance, so the toast needs no Activity.
     */
    private NetChangeObserver observer = new NetChangeObserver() {
        @Override
        public void onConnect(NetWorkUtil.NetType type) {
            super.onConnect(type);
            LogUtils.e(TAG, "onConnect isNetConnect=true");
            AppConstants.isNetConnect = true;
        }

        @Override
        public void onDisConnect() {
            super.onDisConnect();
            LogUtils.e(TAG, "onDisConnect isNetConnect=true");
            AppConstants.isNetConnect = false;
            ToastUtils.showToast(instance, "网络无法连接");
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // The cast works only for a binder returned in the same process, as LocalBinder is.
            mService = ((BleService.LocalBinder) rawBinder).getService();
            mBle = mService.getBle();
            if (mBle != null) {
                if (!mBle.adapterEnabled()) {
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            // Only mService is cleared; the static mBle keeps its last value, so getIBle can still
            // return it.
            mService = null;
        }
    };

    public static CaShouApplication getInstance() {
        return instance;
    }

    public static IBle getIBle() {
        return mBle;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Defaults to 0 until setCurrentPage is called.
     */
    private int currentPage;
}
