/*
 * Robolectric test that a TF result's detail screen can be shared to WeChat Moments and earns
 * points. A new user opens the detection page, weighs 70 kg and opens the detail from the body
 * area, then shares. The share call is read back from what the ShareSDK tag wrote to the log, and
 * the reward from the latest dialog.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.view;

import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowLog;

/** Sharing the result (here the TF one) from its detail screen, for points. */
@RunWith(RobolectricTestRunner.class)
public class DetectionDataActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void sharesTheScreenshotAndEarnsPoints() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        DetectionPage.open(start, "13850000401", AppConstants.TONGFANG, "1990-02-28", true);
        DetectionPage.weigh(start, "tf 70 500", "70.0Kg");
        Activity detail = start.does("click lly_detection_page_bady");
        assertEquals(DetectionDataActivity.class, detail.getClass());
        // The score is a fixed figure for this user and this weighing, so a change in the scoring
        // shows here.
        assertEquals("61.6分", text(detail, R.id.tv_health_score));

        start.does("click tv_detection_data_share", "click 微信朋友圈", "wait");
        // Only the first ShareSDK log line is read, so it must be this test's share.
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        // The log line is the failure message, so a failed check prints it whole.
        assertTrue(shared, shared.startsWith("WechatMoments shares") && shared.contains("shareType=2")
                && shared.contains("imageData=android.graphics.Bitmap"));
        assertEquals("分享成功，获得10积分", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_dialog_make_sure_content)).getText().toString());
    }
}
