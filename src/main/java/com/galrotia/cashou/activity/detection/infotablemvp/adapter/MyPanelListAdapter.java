/*
 * Configures a PanelListLayout table with two header titles, a fixed header size and white row and
 * column colours, and reports the caller's list size as its row count. Pull-to-refresh is switched
 * off, and the listener set anyway closes the refresh indicator at once without loading anything.
 */
package com.galrotia.cashou.activity.detection.infotablemvp.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sysu.zyb.panellistlibrary.PanelListAdapter;
import sysu.zyb.panellistlibrary.PanelListLayout;

public class MyPanelListAdapter extends PanelListAdapter {
    private Context context;
    private List<Map<String, String>> contentList = new ArrayList<>();
    private List<String> rowDataList = new ArrayList<>();

    public MyPanelListAdapter(Context context, PanelListLayout pl_root, ListView lv_content, List<Map<String, String>> contentList) {
        super(context, pl_root, lv_content, contentList);
        this.context = context;
        // Replaces the empty default list with the caller's list, so getCount follows later
        // changes to it.
        this.contentList = contentList;
    }


    @Override
    public void initAdapter() {
        setTitle("日期", "数据");
        setTitleHeight(150);
        setTitleWidth(370);
        setColumnColor("#ffffff");
        setRowColor("#ffffff");
        setSwipeRefreshEnabled(false);
        setOnRefreshListener(new CustomRefreshListener());
        // Called last, once every setting above has been made.
        super.initAdapter();
    }

    @Override
    protected int getCount() {
        return contentList.size();
    }

    private List<String> getRowDataList() {
        return rowDataList;
    }

    private class CustomRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            Log.d("PanelList", "onRefresh:  custom listener");

            // 立即关闭下拉刷新
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

}
