/*
 * Shows an invite image. A tap on the share text decodes that image from resources and opens the
 * ShareSDK one-key share panel with it. showShare gives OnekeyShare a fixed title and text and a
 * listener that only logs completion, failure or cancellation. A per-platform callback switches
 * the Wechat and WechatMoments targets to image sharing with the decoded bitmap.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.LogUtils;

import java.util.HashMap;

/**
 * 邀请好友
 */

public class InviteFrientActivity extends BaseActivity {

    @Bind(R.id.iv_invite_frient)
    ImageView ivInviteFrient;
    @Bind(R.id.tv_share_to_friend)
    TextView tvShareToFriend;
    private String TAG="InviteFrientActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_frient);
        ButterKnife.bind(this);
        setTitle("邀请好友");
    }



    private void showShare(final Bitmap bitmap) {
        // A new OnekeyShare is built on each tap, so settings from an earlier share never carry
        // over.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("卡瘦");
        //分享文本
        oks.setText("卡瘦");
        //分享回调接口，用来处理分享回调
        oks.setCallback(new PlatformActionListener() {
            // Runs after a share succeeds; its effect here is the log line.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.e(TAG, "onComplete ----> " + " 分享成功");
                platform.getName();
                platform.isClientValid();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(TAG, "onError ----> " + " 分享失败");
                Log.e(TAG, "onError ----> " + " 分享失败"+throwable.getStackTrace().toString());
                Log.e(TAG, "onError ----> " + " 分享失败"+throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e(TAG,"onCancel ----> "+" 分享取消");
            }
        });

        // Called for the chosen platform before its content is sent, so the two Wechat targets get
        // the image while other platforms keep the title and text set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // A null bitmap from a failed decode is only logged, and the params still receive
                // it.
                if (bitmap == null) {
                    Log.e(TAG, "bitmap ----> " + " null");
                }
                //分享微信朋友
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(bitmap);
                }
                //分享到微信微信朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(bitmap);
                } else {
                    Log.e(TAG, "platform.getName() ----> " + " null Wechat");
                }
            }
        });
        // 启动分享GUI
        oks.show(mBaseContext);
    }

    @OnClick(R.id.tv_share_to_friend)
    public void onClick() {
        // Decodes the resource on the main thread on every tap and passes it straight to showShare
        // without caching; a failed decode gives null.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.img_invite_frient);
        showShare(bmp);
    }
}
