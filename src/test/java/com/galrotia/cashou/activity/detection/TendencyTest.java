/*
 * Robolectric test of the trend screen: a new TF user weighs 70 kg, opens the trend page, and the
 * test checks which fold-out item shows its web page and what that page holds. The page helper
 * reads the last HTML an item's web view loaded, checks its base URL is the trend page's, and
 * strips the tags so the text can be searched. Clicking an item opens it and folds the open one;
 * clicking it again folds it.
 */
package com.galrotia.cashou.activity.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The trend per item (健身趋势), each fold-out item a page posted to app/mytrend.html. */
@RunWith(RobolectricTestRunner.class)
public class TendencyTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /** The item's web view when it is shown, with the text of the page it posted for. */
    static String page(View item) {
        WebView web = (WebView) item.findViewById(R.id.wv_fold_content);
        // A folded item hides its web view, so null stands for folded, and an earlier load is not
        // read.
        if (!web.isShown()) {
            return null;
        }
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(KashouRetrofit.BASE_URL + "app/mytrend.html", page.baseUrl);
        // Each tag becomes a space, so text from neighbouring cells stays apart when searched.
        return page.data.replaceAll("<[^>]+>", " ");
    }

    @Test
    public void anItemFoldsOutItsTrendAndFoldsTheOthers() throws Exception {
        KashouStart start = Weighing.onDetectionPage("13860000003");
        Activity main = Weighing.tf(start, 70);
        // The water value is read from the detection page, so the trend page is compared with
        // whatever figure the app computed.
        String water = ((TextView) main.findViewById(R.id.tv_detecction_water)).getText().toString();

        Activity trend = start.does("click lly_detection_tendency", "wait");
        View weight = trend.findViewById(R.id.tfi_item1);
        View waterItem = trend.findViewById(R.id.tfi_item3);
        // the first item starts open: this week's weights, today's the one just taken
        assertTrue(page(weight).contains("近7天体重（kg）") && page(weight).contains("70.0"));
        assertEquals(null, page(waterItem));

        start.does("click 水分", "wait");
        assertEquals(null, page(weight));
        assertTrue(page(waterItem).contains("近7天水分（kg）") && page(waterItem).contains(water));

        start.does("click 水分");
        assertFalse(trend.findViewById(R.id.tfi_item3).findViewById(R.id.wv_fold_content).isShown());
    }
}
