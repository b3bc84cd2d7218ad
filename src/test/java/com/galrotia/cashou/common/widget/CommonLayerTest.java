/*
 * Builds KaShouWebActivity directly with Robolectric to test shared widgets. It covers the web
 * screen's title and back button, the load-more rule of RecyclerViewWithFooter, and
 * BaseRecyclerViewAdapter keeping its own rows. Rows is a minimal adapter of 100-pixel text rows.
 * layout idles the looper and then forces a 480 by 2000 measure and layout, so scroll positions
 * are known.
 */
package com.galrotia.cashou.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.base.KaShouWebActivity;
import com.galrotia.cashou.common.widget.recycler.OnLoadMoreListener;
import com.galrotia.cashou.common.widget.recycler.RecyclerViewWithFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonLayerTest {

    /**
     * These two extras, title and url, are the ones the web screen's tests pass in.
     */
    private static Intent web(String title, String url) {
        return new Intent().putExtra("title", title).putExtra("url", url);
    }

    @Test
    public void aWebScreenShowsItsTitleUnderTheTitleBarAndItsBackButtonClosesIt() {
        KaShouWebActivity activity = Robolectric.buildActivity(KaShouWebActivity.class,
                web("积分说明", "http://localhost:1/shuoming.html")).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tv_simple_option_title);
        assertEquals("积分说明", title.getText().toString());
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.content_container);
        // The WebView is the container's first child.
        assertEquals(R.id.cwv_cashou, container.getChildAt(0).getId());
        // The left title-bar button must finish the activity.
        activity.findViewById(R.id.iv_simple_option_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theListAsksForMoreOnceUntilResetAndNotAfterTheEnd() {
        // The empty title and URL only serve to give a Context and a container to hold the list.
        KaShouWebActivity activity = Robolectric.buildActivity(KaShouWebActivity.class, web("", "")).setup().get();
        RecyclerViewWithFooter list = new RecyclerViewWithFooter(activity, null);
        ((ViewGroup) activity.findViewById(R.id.content_container)).addView(list, 0,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        // The one-element array lets the anonymous listener count calls, because a captured local
        // must be final.
        final int[] asked = {0};
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        Rows rows = new Rows(activity);
        List<String> thirty = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            thirty.add("row " + i);
        }
        rows.setData(thirty);
        list.setAdapter(rows);
        // Thirty rows of 100 pixels make 3000 pixels in a 2000-pixel list, so no request is made
        // before scrolling.
        layout(list);
        assertEquals(0, asked[0]);
        // Scrolling 5000 reaches the end, and the list asks for more once.
        list.scrollBy(0, 5000);
        assertEquals(1, asked[0]);
        // Leaving the end and coming back does not ask again until resetState.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(1, asked[0]);
        // resetState allows one more request, which is made on the next return to the end.
        list.resetState();
        layout(list);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(2, asked[0]);
        // After setEnd, reaching the end asks for nothing. The footer at position 30, after the 30
        // rows, shows its end view.
        list.setEnd();
        layout(list);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        layout(list);
        assertEquals(2, asked[0]);
        View footer = list.getLayoutManager().findViewByPosition(30);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.rv_with_footer_loading_end).getVisibility());
    }

    @Test
    public void anAdapterKeepsItsOwnRowsSoACallersRemovalIsNotDoubled() {
        Rows rows = new Rows(Robolectric.buildActivity(KaShouWebActivity.class, web("", "")).setup().get());
        List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
        rows.setData(data);
        // If the adapter shared the caller's list, the two removals would turn a, b, c into a, c
        // and then into a, leaving 1 row. Count 2 with c at index 1 shows that only the adapter's
        // own copy lost b.
        rows.removeData(1);
        data.remove(1);
        assertEquals(2, rows.getItemCount());
        assertEquals("c", rows.getItem(1));
    }

    /**
     * Idles first so that posted adapter updates are applied, then measures and lays out at
     * exactly 480 by 2000 pixels.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    /**
     * setData, getItem and removeData come from BaseRecyclerViewAdapter. Each row's fixed height
     * of 100 pixels turns scroll distances into row counts.
     */
    private static class Rows extends BaseRecyclerViewAdapter<String> {
        Rows(android.content.Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setHeight(100);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }
}
