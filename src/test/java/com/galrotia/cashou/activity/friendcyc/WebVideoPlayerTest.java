/*
 * Robolectric tests of the feed's video player. One publishes the recorded clip, opens it from the
 * feed thumbnail, checks that it plays from the server's files path, then saves it by a long press
 * and compares the saved bytes with the clip. The other starts the player on a file the server
 * lacks and expects the save to fail.
 */
package com.galrotia.cashou.activity.friendcyc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.VideoView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A feed video plays from the server; a long press saves it to the phone. */
@RunWith(RobolectricTestRunner.class)
public class WebVideoPlayerTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void playAFeedVideoAndSaveIt() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        MediaSteps.circle(start, "13840000102");
        MediaSteps.publishVideo(start, "看我的视频");

        Activity player = start.does("click rly_friendcyc_gather_thumbnail");
        assertTrue(player instanceof WebVideoPlayerActivity);
        VideoView video = (VideoView) player.findViewById(R.id.playView_web_video);
        assertTrue(video.isPlaying());
        // The URL must point at the server copy, not the local clip, which shows the upload went
        // through.
        String url = shadowOf(video).getVideoURIString();
        assertTrue(url, url.startsWith(KashouRetrofit.BASE_URL + "files/") && url.endsWith(".mp4"));

        start.does("hold activity_play", "click 保存视频", "wait");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one .mp4 is expected in external storage, so the save writes one file.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        // Equal bytes show that the upload and the download both kept the clip intact.
        assertArrayEquals(Files.readAllBytes(Paths.get(MediaSteps.CLIP)), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void aVideoThatDoesNotComeIsNotSaved() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        // Started directly with a videoUrl extra, so no login or feed is needed.
        start.does("start .activity.friendcyc.WebVideoPlayerActivity videoUrl=" + KashouRetrofit.BASE_URL + "files/gone.mp4",
                "hold activity_play", "click 保存视频", "wait");
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
