/*
 * Drives the video publishing path. From the circle, a clip file is picked as the recorded video,
 * and the publish screen shows a thumbnail for it. Its preview plays a copy of that file, and
 * publishing with text puts a video row at the top of the feed. A second test opens the publish
 * screen directly with an empty file path and checks that each press of publish is refused with a
 * toast.
 */
package com.galrotia.cashou.activity.friendcyc.videopublishmvp.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.MediaSteps;
import com.galrotia.cashou.activity.friendcyc.videorecord.VideoPlayActivity;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Record a video with the camera, preview it full screen, publish it with a text. */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest {

    /**
     * Starts the server once, before any test in the class.
     */
    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void recordPreviewAndPublish() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        MediaSteps.circle(start, "13840000101");
        // The pick step answers the video choice with the file at MediaSteps.CLIP.
        Activity publish = start.does("click iv_simple_option_right", "click iv_friendcyc_selet_video",
                "pick " + MediaSteps.CLIP);
        assertTrue(publish instanceof FriendCycVideoPublishActivity);
        // A drawable on the thumbnail view shows an image was made for the picked file.
        assertNotNull(((ImageView) publish.findViewById(R.id.iv_friend_cyc_video_publish_test)).getDrawable());

        // the preview plays the recorded file, a copy of what the camera wrote
        Activity preview = start.does("click tv_friend_cyc_video_publish_playview_replace");
        assertTrue(preview instanceof VideoPlayActivity);
        // The preview gets the recorded path through the URL extra. The byte comparison proves
        // that file matches the picked clip in full, and the video view must be set to that same
        // path.
        String recorded = preview.getIntent().getStringExtra("URL");
        assertArrayEquals(Files.readAllBytes(Paths.get(MediaSteps.CLIP)), Files.readAllBytes(new File(recorded).toPath()));
        assertEquals(recorded, shadowOf((VideoView) preview.findViewById(R.id.playView_video_play)).getVideoPath());

        // Goes back to the publish screen, types the text and publishes. The wait lets the upload
        // finish and the main activity come back.
        Activity feed = start.does("back", "type et_friend_cyc_video_publish_context 跑步十分钟",
                "click tv_friend_cyc_video_publish_finish", "wait");
        assertTrue(feed instanceof MainActivity);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        View row = MediaSteps.row(feed, R.id.rcv_friend_cyc_gether, 0);
        assertEquals("跑步十分钟", ((TextView) row.findViewById(R.id.tv_friendcyc_gather_content)).getText().toString());
        // A video row shows the thumbnail area and hides the image grid.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rly_friendcyc_gather_thumbnail).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.fvng_friendcyc_gather_nine_grid).getVisibility());
    }

    @Test
    public void noVideoIsRefusedEachTime() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        // Started with an empty filePath and fileType=picture, the screen has no video to send.
        start.does("start .activity.friendcyc.videopublishmvp.view.FriendCycVideoPublishActivity filePath= fileType=picture",
                "click tv_friend_cyc_video_publish_finish");
        assertEquals("视频内容为空。", ShadowToast.getTextOfLatestToast());
        // Counting toasts, not just reading the latest text, proves the second press shows a new
        // toast instead of leaving the old one as the latest.
        int toasts = ShadowToast.shownToastCount();
        start.does("click tv_friend_cyc_video_publish_finish");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
