/*
 * Shows one row per history group: the group's time text becomes the row header, and a nested list
 * is filled by a fresh DetectionHistoryMonthAdapter holding that group's measurements. Items come
 * from the base class through getItem, and rows are inflated with the base class's inflater. Each
 * row's views are bound by ButterKnife in ViewHolder.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.bean.DetectionHistoryDataBean;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.widget.ScrollDisabledListView;

import java.util.List;

public class DetectionHistoryAdapter extends BaseRecyclerViewAdapter<DetectionHistoryDataBean.DataBean.InfolistBean> {
    private String TAG = "DetectionHistoryAdapter";
    private Context mBaseContext;

    public DetectionHistoryAdapter(Context context) {
        super(context);
        mBaseContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it to the parent here.
        return new ViewHolder(inflater.inflate(R.layout.item_detection_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        DetectionHistoryDataBean.DataBean.InfolistBean bean = getItem(position);
        // A null item leaves the row showing whatever it displayed the last time it was bound.
        if (bean != null) {
            mHolder.mTvHistoryMonth.setText(bean.getTime());
            List<DetectionHistoryDataBean.DataBean.InfolistBean.InfoDataBean> mDataMonth = bean.getInfoData();
            // A new month adapter is built on every bind, so returning to a row rebuilds its
            // nested list from bean.getInfoData(). A null list is handed to setData as it is.
            DetectionHistoryMonthAdapter monthAdapter = new DetectionHistoryMonthAdapter(mBaseContext);
            monthAdapter.setData(mDataMonth);
            mHolder.mLvHistoryMonth.setAdapter(monthAdapter);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_history_month)
        TextView mTvHistoryMonth;

        @Bind(R.id.lsv_history_month)
        ScrollDisabledListView mLvHistoryMonth;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @Bind fields; they stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
