package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Stands in for ShareSDK's WeChat platform (ShareSDK can't be had): signs in and shares to a
 * friend as the account that the system property sharesdk.wechat.account names.
 */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";
    public static final String ACCOUNT_PROPERTY = "sharesdk.wechat.account";

    public Wechat() {
        super(NAME, ACCOUNT_PROPERTY);
    }
}
