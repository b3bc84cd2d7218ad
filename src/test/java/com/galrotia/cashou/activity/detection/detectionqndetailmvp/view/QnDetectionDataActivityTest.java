/*
 * Robolectric test of the QN result's detail screen: a new female user with the QN scale weighs 60
 * kg, the detail opens from the score ring, and its score and praise text are checked. Clicking an
 * item there opens its dialog, which must show the same body-fat value as the detection page, and
 * its confirm button closes it.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.view;

import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.fragment.DetectionPage;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The result's detail screen (here the QN one) and an item's dialog. */
@RunWith(RobolectricTestRunner.class)
public class QnDetectionDataActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void showsTheResultItemByItemAndExplainsAnItem() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        DetectionPage.open(start, "13850000301", AppConstants.QINGNIU, "1990-02-28", false);
        Activity main = DetectionPage.weigh(start, "qn 60 520", "60.0Kg");
        // Read before leaving the main screen, so the dialog's value is compared with the page's
        // own figure rather than a fixed number.
        String fat = ((TextView) DetectionPage.item(main, "体脂率").findViewById(R.id.tv_item_score)).getText().toString();
        Activity detail = start.does("click lly_score_ring");
        assertEquals(QnDetectionDataActivity.class, detail.getClass());
        assertEquals("85.9分", text(detail, R.id.tv_health_score));
        assertEquals("告诉我你是怎么拥有这么好的身材的，羡慕！", text(detail, R.id.tv_health_score_describe));

        start.does("click 体脂率");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("体脂率", ((TextView) dialog.findViewById(R.id.tv_detection_title)).getText().toString());
        assertEquals(fat, ((TextView) dialog.findViewById(R.id.tv_detection_value)).getText().toString());
        start.does("click tv_sure");
        // The dialog object stays readable after it closes, so isShowing tells whether tv_sure
        // closed it.
        assertFalse(dialog.isShowing());
    }
}
