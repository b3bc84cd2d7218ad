/*
 * Drives the feedback form from the main screen: text is typed, gallery pictures are picked into
 * the thumbnail grid, and the form is submitted. In both tests the grid holds one more item than
 * the number of pictures picked, so one picture gives 2 and two give 3.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback with a picture from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Runs once for the class, before any test calls begin.
     */
    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000061");
        // The pick step takes a file path relative to the project as the chosen gallery picture.
        // The wait step comes before the grid is read.
        Activity top = start.does("click lly_advice_submit", "type et_advice_content 称重后页面卡住",
                "click iv_upload_img", "pick src/main/res/mipmap-xhdpi/img_invite_frient.png", "wait");
        assertEquals(2, ((GridView) top.findViewById(R.id.gv_agent_submit)).getAdapter().getCount());
        // A successful submit leaves MainActivity on top, and the latest toast is the success
        // text.
        top = start.does("click login_advice_submit", "wait");
        assertEquals("意见提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(top instanceof MainActivity);
    }

    /** A second picture picked while the first is still going up gets its own thumbnail. */
    @Test
    public void twoPicturesPickedOneAfterTheOther() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000062");
        // Both iv_upload_img clicks come before any wait, so the second pick happens while the
        // first is still in progress. Each pick uses a different file.
        Activity top = start.does("click lly_advice_submit",
                "click iv_upload_img", "pick src/main/res/mipmap-xhdpi/img_invite_frient.png",
                "click iv_upload_img", "pick stubs/host/com/galrotia/cashou/stubs/start/steps/picture.png", "wait");
        assertEquals(3, ((GridView) top.findViewById(R.id.gv_agent_submit)).getAdapter().getCount());
    }
}
