package com.galrotia.cashou.activity.detection.detectionhistorymvp.view;

import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.Weighing;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The history (历史记录) of the weighings on the TF scale, reached from the result detail. */
@RunWith(RobolectricTestRunner.class)
public class DetectionHistoryTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    @Test
    public void anEmptyHistoryLeadsToAMeasurementThatItThenShows() throws Exception {
        KashouStart start = Weighing.onDetectionPage("13860000001");
        Activity history = start.does("click lly_score_ring", "click 历史记录", "wait");
        assertTrue(history instanceof DetectionHistoryTfActivity);
        assertTrue(shown(history, R.id.lly_detection_history_no_data) && !shown(history, R.id.sly_detction_history));

        // the way to a measurement: the main screen's detection page
        Activity main = start.does("click btn_detection_history_go_detect");
        assertTrue(main instanceof MainActivity && history.isDestroyed());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.nvp_main)).getCurrentItem());
        Weighing.tf(start, 70);

        history = start.does("click lly_score_ring", "click 历史记录", "wait");
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "年" + String.format("%02d", today.getMonthValue()) + "月", text(history, R.id.tv_history_month));
        assertEquals(today.toString(), text(history, R.id.tv_history_time));
        assertEquals("体重", text(history, R.id.tv_item_days));
        assertEquals("70.0", text(history, R.id.tv_item_score));
        assertEquals("没有更多了", text(history, R.id.rv_with_footer_loading_end));

        // a pull that fails lets go of its spinner
        start.does("network off", "swipe down", "wait");
        assertFalse(((MaterialRefreshLayout) history.findViewById(R.id.rel_detction_history)).isRefreshing());
    }

    /**
     * Pages of ten, newest first, each page grouped by month: the footer loads the next page until
     * all records are there; a pull starts again from the first page, and paging goes on from it.
     */
    @Test
    public void pagesLoadToTheEndAndARefreshStartsOver() throws Exception {
        KashouStart start = Weighing.onDetectionPage("13860000002");
        for (int kg = 50; kg <= 70; kg++) {
            Weighing.tf(start, kg);
        }
        Activity history = start.does("click lly_score_ring", "click 历史记录", "wait");
        RecyclerView list = (RecyclerView) history.findViewById(R.id.rcv_detction_history);
        assertEquals("70.0", text(history, R.id.tv_item_score));
        assertEquals(1 + 1, list.getAdapter().getItemCount());   // one month and the footer

        swipeToTheEnd(start, history);
        assertEquals(3 + 1, list.getAdapter().getItemCount());   // a month per page
        assertEquals("50.0", lastWeight(list));

        // back to the top, and a pull there
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() > 2; i++) {
            start.does("swipe down", "wait");
        }
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        assertEquals("70.0", text(history, R.id.tv_item_score));
        swipeToTheEnd(start, history);
        assertEquals("50.0", lastWeight(list));
    }

    private static void swipeToTheEnd(KashouStart start, Activity history) throws Exception {
        for (int i = 0; i < 30 && !shown(history, R.id.rv_with_footer_loading_end); i++) {
            start.does("swipe up", "wait");
        }
        assertEquals("没有更多了", text(history, R.id.rv_with_footer_loading_end));
    }

    /** The weight (the first item) of the lowest record on the screen. */
    private static String lastWeight(View v) {
        String weight = null;
        if (v.getId() == R.id.recv_history_day && v.isShown()) {
            weight = ((TextView) ((RecyclerView) v).getChildAt(0).findViewById(R.id.tv_item_score)).getText().toString();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String last = lastWeight(((ViewGroup) v).getChildAt(i));
                weight = last != null ? last : weight;
            }
        }
        return weight;
    }
}
