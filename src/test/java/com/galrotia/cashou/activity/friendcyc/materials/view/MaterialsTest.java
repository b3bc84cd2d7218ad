package com.galrotia.cashou.activity.friendcyc.materials.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.MediaSteps;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The materials (twelve on the server, ten a page) with their pages, refresh, praise and
 * share; then the rules they rest on: paging to the end, and the cache when offline.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /** Rows of the list, its footer left out. */
    private static int rows(Activity main) {
        return ((RecyclerView) main.findViewById(R.id.rcv_friend_cyc_materials)).getAdapter().getItemCount() - 1;
    }

    private static String text(Activity main, int position, int id) {
        return ((TextView) MediaSteps.row(main, R.id.rcv_friend_cyc_materials, position).findViewById(id)).getText().toString();
    }

    @Test
    public void pagesRefreshPraiseAndShare() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = MediaSteps.materials(start, "13840000104");
        assertEquals(10, rows(main));
        assertEquals("卡瘦营养师", text(main, 0, R.id.tv_friendcyc_materials_author_name));
        start.does("swipe up", "wait");
        assertEquals(12, rows(main));
        start.does("swipe down", "swipe down", "wait");   // to the top, then pulled: the first page again
        assertEquals(10, rows(main));

        int praised = Integer.parseInt(text(main, 0, R.id.tv_friendcyc_materials_thumb_up_num));
        start.does("click lly_friendcyc_materials_thumb_up", "wait");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(praised + 1), text(main, 0, R.id.tv_friendcyc_materials_thumb_up_num));
        start.does("click lly_friendcyc_materials_thumb_up", "wait");
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(praised), text(main, 0, R.id.tv_friendcyc_materials_thumb_up_num));

        start.does("click lly_friendcyc_materials_share", "click 微信朋友圈", "wait 1");
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareSDK");
        String sent = shared.get(shared.size() - 1).msg;
        assertTrue(sent, sent.startsWith("WechatMoments shares") && sent.contains("shareType=4") && sent.contains("title=卡瘦")
                && sent.contains("url=" + KashouRetrofit.BASE_URL + "app/material.html?materialID=1&isShare=1"));
    }

    @Test
    public void aRefreshAndALoadMoreUnderWayEachKeepTheirPage() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = MediaSteps.materials(start, "13840000107");
        // pulled, and the end reached before the first page has come again
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) main.findViewById(R.id.rel_friend_cyc_materials);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rcv_friend_cyc_materials);
        refresh.setRefreshing(true);
        refresh.onStopNestedScroll(list);
        list.scrollBy(0, 100000);
        start.does("wait");
        assertTrue(String.valueOf(rows(main)), rows(main) <= 12);   // no material shows twice
    }

    @Test
    public void pagesToTheEndAndFallsBackOnTheCache() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = MediaSteps.materials(start, "13840000106");
        // a page that failed to come is asked for again, and the one after it is the end
        start.does("network off", "swipe up", "wait");
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(main));
        start.does("network on", "swipe down", "swipe up", "wait");
        assertEquals(12, rows(main));
        start.does("swipe up", "wait");   // on to the end: nothing more is asked for
        assertEquals(12, rows(main));
        assertEquals("卡瘦教练", text(main, 11, R.id.tv_friendcyc_materials_author_name));
        View footer = MediaSteps.row(main, R.id.rcv_friend_cyc_materials, 12);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.rv_with_footer_loading_end).getVisibility());

        // a refresh without network shows the first page kept from the last one that came
        start.does("swipe down", "network off", "swipe down", "wait");
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(main));
        assertEquals("卡瘦营养师", text(main, 0, R.id.tv_friendcyc_materials_author_name));
    }
}
