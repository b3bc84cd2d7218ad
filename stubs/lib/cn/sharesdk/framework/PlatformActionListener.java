package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stands in for ShareSDK's PlatformActionListener (ShareSDK can't be had): how a Platform reports
 * a sign-in or a share, on the main thread.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
