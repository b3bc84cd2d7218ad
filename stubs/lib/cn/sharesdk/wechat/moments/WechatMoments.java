package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stands in for ShareSDK's WeChat Moments platform (ShareSDK can't be had): shares to the
 * moments of the same WeChat account as Wechat.
 */
public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME, Wechat.ACCOUNT_PROPERTY);
    }
}
