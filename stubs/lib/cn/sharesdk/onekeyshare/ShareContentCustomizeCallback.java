package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stands in for ShareSDK's OnekeyShare ShareContentCustomizeCallback (ShareSDK can't be had):
 * lets the app change what goes to the chosen platform just before it is sent.
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
