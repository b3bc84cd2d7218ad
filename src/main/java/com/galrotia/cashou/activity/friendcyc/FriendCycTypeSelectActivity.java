/*
 * A chooser screen with three image buttons. The article button opens
 * FriendCycArticlePublishActivity with a bundle, the video button opens FriendVideoRecordActivity,
 * and the close button only closes this screen. Each of the three paths calls finish(), so the
 * chooser is not left behind on the back stack.
 */
package com.galrotia.cashou.activity.friendcyc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.view.FriendCycArticlePublishActivity;
import com.galrotia.cashou.activity.friendcyc.videorecord.FriendVideoRecordActivity;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;

public class FriendCycTypeSelectActivity extends BaseNoTitleActivity {

    private String TAG = "FriendCycTypeSelectActivity";

    private ImageView mIvArticle;
    private ImageView mIvVideo;
    private ImageView mIvColse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSimpleContentView(R.layout.activity_friend_cyc_type_select);
        initView();
    }

    private void initView() {
        mIvArticle = (ImageView) findViewById(R.id.iv_friendcyc_selet_article);
        mIvVideo = (ImageView) findViewById(R.id.iv_friendcyc_selet_video);
        mIvColse = (ImageView) findViewById(R.id.iv_friendcyc_type_select_close);

        // One listener instance serves all three views; onClick tells them apart by view id, so a
        // new button needs both a setOnClickListener call here and a case in the switch.
        InsideClickListener mListener = new InsideClickListener();
        mIvArticle.setOnClickListener(mListener);
        mIvVideo.setOnClickListener(mListener);
        mIvColse.setOnClickListener(mListener);
    }

    private class InsideClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_friendcyc_selet_article:// 文章
                    Bundle bundle = new Bundle();
                    // The article path always sends both keys, each holding an empty string rather
                    // than leaving the key out.
                    bundle.putString("fileType", "");
                    bundle.putString("filePath", "");
                    startActivityBase(FriendCycArticlePublishActivity.class, bundle);
                    // finish() runs right after the launch, so pressing back on the next screen
                    // skips this chooser.
                    finish();
                    break;
                case R.id.iv_friendcyc_selet_video:// 视频
                    startActivityBase(FriendVideoRecordActivity.class);
                    finish();
                    break;
                case R.id.iv_friendcyc_type_select_close:// 取消
                    finish();
                    break;
            }
        }
    }
}
