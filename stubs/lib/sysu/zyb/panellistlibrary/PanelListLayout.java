package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stands in for the PanelList library's PanelListLayout (the library can't be had): the frame of
 * a table whose headers stay in place. A PanelListAdapter moves the content ListView into it and
 * fills it; the views are made here in code:
 * <pre>
 *   corner (two titles) | header row (one title per column), scrolls sideways with the cells
 *   header column       | the content ListView (one row of cells per line)
 *   (one title a line,    scrolls sideways in a HorizontalScrollView
 *    follows the lines)
 * </pre>
 * with a SwipeRefreshLayout around the lower part.
 */
public class PanelListLayout extends FrameLayout {
    LinearLayout corner;
    TextView cornerRowTitle;
    TextView cornerColumnTitle;
    LinearLayout headerLine;
    LinearLayout headerRow;
    ListView headerColumn;
    SwipeRefreshLayout swipeRefreshLayout;
    private HorizontalScrollView rowScroll;
    private HorizontalScrollView cellScroll;
    private ListView content;

    public PanelListLayout(Context context) {
        this(context, null);
    }

    public PanelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the frame once and puts the content list in it, taken from wherever it was.
     */
    void attach(final ListView list) {
        if (swipeRefreshLayout == null) {
            build();
        }
        if (content == list) {
            return;
        }
        if (content != null) {
            cellScroll.removeView(content);
        }
        if (list.getParent() != null) {
            ((ViewGroup) list.getParent()).removeView(list);
        }
        content = list;
        list.setVerticalScrollBarEnabled(false);
        list.setDivider(new ColorDrawable(0xffdddddd));
        list.setDividerHeight(1);
        cellScroll.addView(list, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The header column follows the lines.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = view.getChildAt(0);
                if (first != null) {
                    headerColumn.setSelectionFromTop(firstVisibleItem, first.getTop());
                }
            }
        });
    }

    private void build() {
        Context context = getContext();
        LinearLayout frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.VERTICAL);

        headerLine = new LinearLayout(context);
        corner = new LinearLayout(context);
        corner.setOrientation(LinearLayout.VERTICAL);
        cornerRowTitle = new TextView(context);
        cornerRowTitle.setGravity(Gravity.END | Gravity.TOP);
        cornerColumnTitle = new TextView(context);
        cornerColumnTitle.setGravity(Gravity.START | Gravity.BOTTOM);
        corner.addView(cornerRowTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        corner.addView(cornerColumnTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        headerLine.addView(corner, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        rowScroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                cellScroll.scrollTo(l, 0);
            }
        };
        rowScroll.setHorizontalScrollBarEnabled(false);
        headerRow = new LinearLayout(context);
        rowScroll.addView(headerRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        headerLine.addView(rowScroll, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        frame.addView(headerLine, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));

        LinearLayout body = new LinearLayout(context);
        headerColumn = new ListView(context);
        headerColumn.setVerticalScrollBarEnabled(false);
        headerColumn.setDivider(new ColorDrawable(0xffdddddd));
        headerColumn.setDividerHeight(1);
        // Its lines follow the content's; a drag on it drags the content.
        headerColumn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (content != null) {
                    content.dispatchTouchEvent(event);
                }
                return true;
            }
        });
        body.addView(headerColumn, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        cellScroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                rowScroll.scrollTo(l, 0);
            }
        };
        body.addView(cellScroll, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        swipeRefreshLayout = new SwipeRefreshLayout(context) {
            @Override
            public boolean canChildScrollUp() {
                return content != null && content.canScrollVertically(-1);
            }
        };
        swipeRefreshLayout.addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(swipeRefreshLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
