/*
 * Drives a QN-scale user through the detection page with DetectionPage's helpers. open makes the
 * user and turns to the page, weigh stands on the simulated scale and waits until the weight
 * expected is shown, and mark reads an item's arrow. One test checks a woman's ranges and the
 * marks of a second, lighter weighing. The other two check what is refused before any weighing: a
 * child's age, and a stored profile with no height.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.view;

import static com.galrotia.cashou.activity.main.fragment.DetectionPage.mark;
import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.fragment.DetectionPage;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Weighing on the QN scale (simulated), uploaded to app/bindYunInfo; what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class DetectionQnFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void weighsWithTheRangesOfHerSexAndMarksAgainstThePrevious() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        // false makes her female, born 1990, so the female ranges apply.
        DetectionPage.open(start, "13850000201", AppConstants.QINGNIU, "1990-02-28", false);
        Activity main = DetectionPage.weigh(start, "qn 60 520", "60.0Kg");
        assertEquals("60.0Kg", text(main, R.id.tv_detection_weight));
        // The QN body-type name is shown as the scale gives it.
        assertEquals("非常肌肉型", text(main, R.id.tv_detection_score_level));
        // A woman's ranges: 37.3 kg of water in 60 kg is above 60 %, 15.7 % fat below 21 %.
        assertEquals("正常", text(main, R.id.tv_detecction_weight_level));
        assertEquals("偏高", text(main, R.id.tv_detecction_water_level));
        assertEquals("偏低", text(main, R.id.tv_detection_fat_level));
        // This is the first weighing with nothing earlier to compare, so the fat-rate mark is
        // hidden.
        assertEquals(View.GONE, mark(main, "体脂率").getVisibility());

        // To the circle page and back (the pager drops the page's view), then lighter, later.
        start.does("swipe", "swipe", "swipe right", "swipe right", "wait 7");
        // The second weighing is 2 kg lighter than the first.
        main = DetectionPage.weigh(start, "qn 58 520", "58.0Kg");
        assertEquals("58.0Kg", text(main, R.id.tv_detection_weight));
        // BMI drops with the weight at the same height, so its mark is the down arrow.
        assertEquals(R.mipmap.icon_triangle_down,
                shadowOf(mark(main, "BMI").getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aChildUnderElevenGetsTheTooYoungDialog() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        // Born 2020, the user is under eleven.
        DetectionPage.open(start, "13850000202", AppConstants.QINGNIU, "2020-02-28", true);
        start.does("scale qn 25 600", "click start_detection_button", "wait 1");
        // The refusal comes as a dialog rather than a toast, and it is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("宝宝，你的年纪太小了，等长大一点再来吧^_^！",
                ((TextView) dialog.findViewById(R.id.tv_dialog_make_sure_content)).getText().toString());
        start.does("click tv_sure");
        // tv_sure closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aProfileWithoutHeightGetsTheMissingProfileMessage() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = DetectionPage.open(start, "13850000203", AppConstants.QINGNIU, "1990-02-28", true);
        // The profile screen always sends a height; this stands for a stored profile without one.
        PreferenceUtil.putIntPreference(main, "heigth", 0);
        // The weighing starts with the stored height at 0.
        main = start.does("scale qn 70 500", "click start_detection_button", "wait 1");
        assertEquals("用户信息缺失", ShadowToast.getTextOfLatestToast());
        // Two toasts appear: "用户信息缺失" is the latest one, and showedToast finds the earlier height
        // message among all toasts shown.
        assertTrue(ShadowToast.showedToast("无身高信息"));
        // No weighing took place, so the weight stays "--".
        assertEquals("--", text(main, R.id.tv_detection_weight));
    }
}
