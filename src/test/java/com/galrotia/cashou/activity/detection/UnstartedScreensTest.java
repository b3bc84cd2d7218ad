package com.galrotia.cashou.activity.detection;

import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.curvetab.CurveTabActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The screens nothing starts, started by the start: the data tables (TF and QN items), the
 * curve of one item over 7 and 15 days, and the older result detail. They read their extras from a
 * Bundle; the result (detectionBean) can't be given as text, so another extra stands for it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /** The table's cell for the line (an item) and today, the last date. */
    private static String today(Activity table, int line) {
        ViewGroup cells = (ViewGroup) ((ListView) table.findViewById(R.id.id_lv_content)).getChildAt(line);
        return ((TextView) cells.getChildAt(cells.getChildCount() - 1)).getText().toString();
    }

    private static String curve(ViewPager pages, int page) {
        WebView web = (WebView) pages.getChildAt(page).findViewById(R.id.cwv_cashou);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void eachWorksWhenStarted() throws Exception {
        KashouStart start = Weighing.onDetectionPage("13860000004");
        Activity main = Weighing.tf(start, 70);
        String water = ((TextView) main.findViewById(R.id.tv_detecction_water)).getText().toString();
        String day = LocalDate.now().toString().substring(5);

        Activity table = start.does("start .activity.detection.infotablemvp.view.InfoTableActivity from=start", "wait");
        assertEquals("体重", text(table, R.id.tv_item_days));
        assertEquals("0.0Kg", text(table, R.id.tv_item_score));   // the strip: no result handed in
        assertEquals("70.0", today(table, 0));   // 体重(Kg), then 水分(Kg)
        assertEquals(water, today(table, 1));

        Activity curves = start.does("click 水分", "wait");
        assertTrue(curves instanceof CurveTabActivity);
        ViewPager pages = (ViewPager) curves.findViewById(R.id.viewpage);
        assertEquals(0, pages.getCurrentItem());
        assertTrue(curve(pages, 0).contains("近7天水分") && curve(pages, 0).contains(water));
        start.does("click tv_curve_title_rectangle_right");
        assertEquals(1, pages.getCurrentItem());
        assertTrue(curve(pages, 1).contains("近15天水分") && curve(pages, 1).contains(day));

        Activity qnTable = start.does("click iv_option_imageview_left", "back",
                "start .activity.detection.infotableqnmvp.InfoTableQnActivity from=start", "wait");
        assertEquals("70.0", today(qnTable, 0));

        Activity old = start.does("back", "start .activity.detection.detectiondatamvp.DetectionDataActivity from=start");
        assertEquals("请先检测数据", text(old, R.id.tv_health_score_describe));
        start.does("click 体脂率");   // the item's dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("体脂率", ((TextView) dialog.findViewById(R.id.tv_detection_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_make_sure_content)).getText().toString().startsWith("体脂率是指"));
    }
}
