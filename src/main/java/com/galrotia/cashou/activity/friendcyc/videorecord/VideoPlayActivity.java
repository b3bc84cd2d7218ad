/*
 * onCreate attaches the controls and the prepared listener before it sets the path, so playback
 * starts only after the file is prepared. onPause pauses the player, and onDestroy stops it.
 */
package com.galrotia.cashou.activity.friendcyc.videorecord;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.widget.friendcyc.PlayView;

/**
 * Full-screen preview of the recorded video: plays the local file in the "URL" extra once, with
 * the media controls. Back fades out, as the publish screen fades it in.
 */
public class VideoPlayActivity extends BaseNoTitleActivity {

    private PlayView playView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        playView = (PlayView) findViewById(R.id.playView_video_play);
        playView.setMediaController(new MediaController(mBaseContext));
        playView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The clip's dimensions are known only once it is prepared, so they are handed to
                // the view here, and a layout is requested before start.
                playView.setSizeW(mp.getVideoWidth());
                playView.setSizeH(mp.getVideoHeight());
                playView.requestLayout();
                playView.start();
            }
        });
        // This call comes last so the listener above is already in place when preparation
        // finishes.
        playView.setVideoPath(getIntent().getStringExtra("URL"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        playView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playView.stopPlayback();
    }

    @Override
    public void onBackPressed() {
        finish();
        // This runs after finish so the fade replaces the default closing animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
