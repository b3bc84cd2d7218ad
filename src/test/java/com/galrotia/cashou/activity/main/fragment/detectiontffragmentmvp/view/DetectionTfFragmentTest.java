/*
 * Drives a TF-scale user through weighings on the detection page with DetectionPage's helpers. One
 * test checks the first result, the marks of a second, lighter weighing against the first, and
 * that today's result comes back after the app is restarted. The other checks the failure toast
 * when a second weighing finds no scale. assertMark checks that a mark is both visible and the
 * arrow expected.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.view;

import static com.galrotia.cashou.activity.main.fragment.DetectionPage.mark;
import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ImageView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.fragment.DetectionPage;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Weighing on the TF scale (simulated VScale), uploaded to app/bindUserInfo. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTfFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void weighsMarksAgainstThePreviousAndShowsTodaysResultAgain() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        DetectionPage.open(start, "13850000101", AppConstants.TONGFANG, "1990-02-28", true);
        // weigh keeps waiting until 70.0Kg is shown, since the TF scan answers from its own
        // thread.
        Activity main = DetectionPage.weigh(start, "tf 70 500", "70.0Kg");
        assertEquals("70.0Kg", text(main, R.id.tv_detection_weight));
        assertEquals("肥胖型", text(main, R.id.tv_detection_score_level));
        assertEquals("偏高", text(main, R.id.tv_detection_fat_level));
        assertEquals(View.GONE, mark(main, "脂肪").getVisibility()); // nothing earlier to compare with

        // To the circle page and back (the pager drops the page's view), then lighter, later.
        start.does("swipe", "swipe", "swipe right", "swipe right", "wait 7");
        // The second weighing is 68 kg, 2 kg lighter than the first.
        main = DetectionPage.weigh(start, "tf 68 520", "68.0Kg");
        assertEquals("68.0Kg", text(main, R.id.tv_detection_weight));
        assertMark(R.mipmap.icon_triangle_down, mark(main, "脂肪"));
        // Fat mass is marked down while the fat rate is marked up, so each item is compared on its
        // own value.
        assertMark(R.mipmap.icon_triangle_up, mark(main, "体脂率"));

        // Back leaves the main screen. Starting GuidanceActivity again and swiping three times
        // reaches the detection page, which shows today's last result, 68.0Kg, and its mark
        // without a new weighing.
        start.does("back", "start .activity.guidance.GuidanceActivity");
        main = start.does("swipe right", "swipe right", "swipe right");
        assertEquals("68.0Kg", text(main, R.id.tv_detection_weight));
        assertMark(R.mipmap.icon_triangle_down, mark(main, "脂肪"));
    }

    @Test
    public void aSecondWeighingThatFindsNoScaleIsReportedAfterTenSeconds() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        DetectionPage.open(start, "13850000102", AppConstants.TONGFANG, "1990-02-28", true);
        DetectionPage.weigh(start, "tf 70 500", "70.0Kg");
        // The first weighing succeeded; with the adapter now off, the next search finds nothing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false); // no scale is found now
        // Eleven simulated seconds go past the ten-second search, so the failure toast has been
        // shown.
        start.does("click start_detection_button", "wait 11");
        assertEquals("链接设备失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Visibility alone would pass with either arrow, and the drawable alone would pass with a
     * hidden mark, so both are checked.
     */
    private static void assertMark(int icon, ImageView mark) {
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(icon, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }
}
