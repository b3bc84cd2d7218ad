package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the PanelList library's PanelListAdapter (the library can't be had): fills a
 * PanelListLayout. The row data are the titles of the header row, one per column; the column
 * data are the titles of the header column, one per line. Line i shows the map contentList[i],
 * which holds its cells under the column's number counted from 1 ("1", "2", ...); a missing one
 * stays blank. A subclass says how many lines there are (getCount) and sets what it wants in
 * initAdapter before calling super.initAdapter(), which shows it all.
 */
public abstract class PanelListAdapter {
    private final Context context;
    private final PanelListLayout panelList;
    private final ListView content;
    private final List<Map<String, String>> contentList;
    private List<String> rowDataList = new ArrayList<>();
    private List<String> columnDataList = new ArrayList<>();
    private String rowTitle = "";
    private String columnTitle = "";
    private int titleHeight;
    private int titleWidth;
    private final int cellWidth;
    private final int lineHeight;
    private int rowColor = Color.TRANSPARENT;
    private int columnColor = Color.TRANSPARENT;

    public PanelListAdapter(Context context, PanelListLayout panelList, ListView content, List<Map<String, String>> contentList) {
        this.context = context;
        this.panelList = panelList;
        this.content = content;
        this.contentList = contentList;
        titleHeight = dp(40);
        titleWidth = dp(80);
        cellWidth = dp(72);
        lineHeight = dp(40);
        panelList.attach(content);
    }

    /**
     * The corner's titles: rowTitle names what the header row shows, columnTitle what the header
     * column shows.
     */
    public void setTitle(String rowTitle, String columnTitle) {
        this.rowTitle = rowTitle;
        this.columnTitle = columnTitle;
    }

    /**
     * The header row's height, in pixels.
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /**
     * The header column's width, in pixels.
     */
    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    /**
     * The header column's background, as Color.parseColor reads it.
     */
    public void setColumnColor(String color) {
        columnColor = Color.parseColor(color);
    }

    /**
     * The header row's background, as Color.parseColor reads it.
     */
    public void setRowColor(String color) {
        rowColor = Color.parseColor(color);
    }

    public void setSwipeRefreshEnabled(boolean enabled) {
        panelList.swipeRefreshLayout.setEnabled(enabled);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        panelList.swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return panelList.swipeRefreshLayout;
    }

    public void setRowDataList(List<String> rowDataList) {
        this.rowDataList = rowDataList;
    }

    public void setColumnDataList(List<String> columnDataList) {
        this.columnDataList = columnDataList;
    }

    /**
     * How many lines the table has.
     */
    protected abstract int getCount();

    /**
     * Shows the titles and the cells.
     */
    public void initAdapter() {
        panelList.cornerRowTitle.setText(rowTitle);
        panelList.cornerColumnTitle.setText(columnTitle);
        panelList.corner.getLayoutParams().width = titleWidth;
        panelList.headerLine.getLayoutParams().height = titleHeight;
        panelList.headerColumn.getLayoutParams().width = titleWidth;
        panelList.headerRow.setBackgroundColor(rowColor);
        panelList.headerColumn.setBackgroundColor(columnColor);

        panelList.headerRow.removeAllViews();
        for (String title : rowDataList) {
            panelList.headerRow.addView(cell(title), new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        content.getLayoutParams().width = Math.max(rowDataList.size() * cellWidth, 1);
        panelList.headerColumn.setAdapter(new Lines() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView title = convertView != null ? (TextView) convertView : cell(null);
                title.setLayoutParams(new AbsListView.LayoutParams(titleWidth, lineHeight));
                title.setText(position < columnDataList.size() ? columnDataList.get(position) : "");
                return title;
            }
        });
        content.setAdapter(new Lines() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout line = (LinearLayout) convertView;
                if (line == null || line.getChildCount() != rowDataList.size()) {
                    line = new LinearLayout(context);
                    line.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, lineHeight));
                    for (int i = 0; i < rowDataList.size(); i++) {
                        line.addView(cell(null), new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                }
                Map<String, String> cells = position < contentList.size() ? contentList.get(position) : null;
                for (int i = 0; i < line.getChildCount(); i++) {
                    String value = cells == null ? null : cells.get(String.valueOf(i + 1));
                    ((TextView) line.getChildAt(i)).setText(value == null ? "" : value);
                }
                return line;
            }
        });
        panelList.requestLayout();
    }

    private TextView cell(String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine(true);
        cell.setText(text);
        return cell;
    }

    private int dp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * getCount() lines.
     */
    private abstract class Lines extends BaseAdapter {
        @Override
        public int getCount() {
            return PanelListAdapter.this.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
