/*
 * Shows the recorded video before it is published, plays it in a loop, and sends it with the typed
 * text through the presenter. onCreate binds the views, creates the presenter with this activity
 * as its view, reads the file path and type from the intent, and sets up the player. The thumbnail
 * made from the file is shown and is later handed to the presenter. Playback pauses and saves its
 * position in onPause, resumes from it in onResume and stops in onDestroy. Both presenter
 * callbacks close the progress dialog that the publish tap opens.
 */
package com.galrotia.cashou.activity.friendcyc.videopublishmvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherMessageEvent;
import com.galrotia.cashou.activity.friendcyc.videopublishmvp.model.VideoPublishBean;
import com.galrotia.cashou.activity.friendcyc.videopublishmvp.presenter.FriendCycVideoPublishPresenterImp;
import com.galrotia.cashou.activity.friendcyc.videopublishmvp.presenter.IFriendCycVideoPublishPresenter;
import com.galrotia.cashou.activity.friendcyc.videorecord.VideoPlayActivity;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.photo.FileUtils;
import com.galrotia.cashou.common.widget.friendcyc.PlayView;

import org.greenrobot.eventbus.EventBus;

public class FriendCycVideoPublishActivity extends BaseActivity implements IFriendCycVideoPublishView {

    private String TAG = "FriendCycVideoPublishActivity";
    @Bind(R.id.iv_friend_cyc_video_publish_test)
    ImageView ivTest;
    @Bind(R.id.iv_friend_cyc_video_publish_pengyouquan)
    ImageView ivPengyouquan;
    @Bind(R.id.tv_friend_cyc_video_publish_finish)
    TextView tvPublish;
    @Bind(R.id.tv_friend_cyc_video_publish_playview_replace)
    ImageView ivPlayViewRelace;
    @Bind(R.id.playView_friend_cyc_video_publish)
    PlayView mPlayView;
    @Bind(R.id.et_friend_cyc_video_publish_context)
    EditText etContext;
    private Bitmap videoThumbnail;
    /**
     * -1 means no position has been saved yet; onPause overwrites it.
     */
    private long playPostion = -1L;
    /**
     * Stays -1 until onPrepared reads it from the player. Until then, no saved position can pass
     * the upper-bound test in onResume.
     */
    private long duration = -1L;
    private String filePath;
    private String fileType;
    private IFriendCycVideoPublishPresenter presenter;
    public static final int RESULT_VEDIO_AGAIN = 0x108;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_cyc_video_publish);
        ButterKnife.bind(this);
        // The presenter keeps this activity as its view for the result callbacks.
        presenter =new FriendCycVideoPublishPresenterImp(mBaseContext,this);
        setTitle("新动态");
        // The intent must carry extras with "filePath" and "fileType". Null extras throw here, and
        // a missing fileType throws in initViewWithVideo at its equals call.
        filePath = getIntent().getExtras().getString("filePath");
        fileType = getIntent().getExtras().getString("fileType");
        initViewWithVideo();
    }

    private void initViewWithVideo() {
        // MICRO_KIND gives a small thumbnail. If it comes back null, that is only logged, and null
        // is still what publish sends.
        videoThumbnail = ThumbnailUtils.createVideoThumbnail(filePath,
                MediaStore.Video.Thumbnails.MICRO_KIND);
        if (null != videoThumbnail) {
            ivTest.setImageBitmap(videoThumbnail);
        } else {
            LogUtils.e(TAG, "null==bitmap");
        }
        // Only the "video" type loads the file into the player.
        if (fileType.equals("video")) {
            mPlayView.setVideoURI(Uri.parse(filePath));
        }
        mPlayView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Loops playback: when the video ends, it seeks to 1 and starts again.
                mPlayView.seekTo(1);
                startVideo();
            }
        });
        mPlayView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                int durationTemp = mp.getDuration();

                System.out.println(durationTemp + "");
                mPlayView.setSizeH(videoHeight);
                mPlayView.setSizeW(videoWidth);
                mPlayView.requestLayout();
                // The stored duration limits the resume position. play() then starts playback
                // unless the video is already playing.
                duration = mp.getDuration();
                play();
            }
        });
        // If the screen is already off during setup, playback is paused at once.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            pauseVideo();
        }
    }

    @OnClick({R.id.playView_friend_cyc_video_publish, R.id.iv_friend_cyc_video_publish_pengyouquan,
            R.id.tv_friend_cyc_video_publish_playview_replace, R.id.tv_friend_cyc_video_publish_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_friend_cyc_video_publish_playview_replace:
                LogUtils.e(TAG, "playView_friend_cyc_video_publish");
                Intent intent = new Intent(mBaseContext, VideoPlayActivity.class);
                intent.putExtra("URL", filePath);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.tv_friend_cyc_video_publish_finish:
                LogUtils.e(TAG, "tv_friend_cyc_video_publish_finish");
                showProgressDialog();
                // The text is trimmed, so text of only spaces is sent as an empty string.
                presenter.publishVideo(etContext.getText().toString().trim(), filePath, videoThumbnail);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the position saved in onPause. If none was saved, or it is not below the
        // duration, it seeks to 1.
        if (playPostion > 0)
            pauseVideo();
        // E.g. a saved position of 5000 with a duration of 12000 seeks to 5000. A saved 12000 with
        // a duration of 12000 fails the strict test and seeks to 1.
        mPlayView.seekTo((int) ((playPostion > 0) && (playPostion < duration) ? playPostion : 1));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayView.pause();
        // The position is read after pausing, so onResume returns to where playback stopped.
        playPostion = mPlayView.getCurrentPosition();
        pauseVideo();
    }

    @Override
    public void onBackPressed() {
        // Backing out deletes the video file, so leaving without publishing discards it. The
        // success path finishes without deleting.
        FileUtils.deleteFile(filePath);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /*
     * 暂停播放
     */
    private void pauseVideo() {
        mPlayView.pause();
    }

    /*
     * 开始播放
     */
    private void startVideo() {
        mPlayView.start();
    }

    /**
     * Toggles playback: pauses if playing; otherwise rewinds to 0 when the position equals the
     * duration, then starts.
     */
    private void play() {
        if (mPlayView.isPlaying()) {
            pauseVideo();
        } else {
            if (mPlayView.getCurrentPosition() == mPlayView.getDuration()) {
                mPlayView.seekTo(0);
            }
            startVideo();
        }
    }

    @Override
    public void videoPublishSuccess(VideoPublishBean bean) {
        // Closes the publish dialog, posts an event built with 0 on the default EventBus for its
        // subscribers, then closes this screen.
        progressDialog.dismiss();
        //发出通知
        EventBus.getDefault().post(new FriendCycGatherMessageEvent(0));
        finish();
    }

    @Override
    public void videoPublishError(String errorStr) {
        // Only the dialog is closed here; the presenter and model show their own toasts.
        progressDialog.dismiss();
    }
}
