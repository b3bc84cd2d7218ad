/*
 * Lists the measurements of one history group inside an outer row. Each item shows the first ten
 * characters of its measurement date and a horizontal RecyclerView of labelled values. For each
 * position, getView wraps the InfoDataBean in a HistoryDayBean and hands that bean's name/value
 * list to a new HistoryDayAdapter. The list given to setData is read on every getCount and getView
 * call, so it must be set, and non-null, before the list view asks for rows.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.bean.DetectionHistoryDataBean;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.bean.HistoryDayBean;

import java.util.List;

public class DetectionHistoryMonthAdapter extends BaseAdapter {
    private String TAG = "DetectionHistoryMonthAdapter";
    private Context mBaseContext;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<DetectionHistoryDataBean.DataBean.InfolistBean.InfoDataBean> mData;
    private LayoutInflater mInflater;

    public DetectionHistoryMonthAdapter(Context context) {
        mBaseContext = context;
        mInflater = LayoutInflater.from(mBaseContext);
    }

    public void setData(List<DetectionHistoryDataBean.DataBean.InfolistBean.InfoDataBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the two child views in the row's tag, so a recycled convertView skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        private TextView mTvTime;
        private RecyclerView mRvDays;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // resolved against the list view.
            convertView = mInflater.inflate(R.layout.item_detection_history_month, null);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_history_time);
            holder.mRvDays = (RecyclerView) convertView.findViewById(R.id.recv_history_day);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new horizontal layout manager and a new day adapter are set on every call, recycled
        // rows included, so the nested list always matches mData at this position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvDays.setLayoutManager(linearLayoutManager);
        HistoryDayBean dayBean = new HistoryDayBean(mData.get(position));
        final HistoryDayAdapter dayAdapter = new HistoryDayAdapter(mBaseContext, dayBean.getListForListView());
        holder.mRvDays.setAdapter(dayAdapter);
        // Keeps characters 0 to 9 of mesureDate, so a 19-character timestamp loses its last 9. A
        // shorter value throws StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        String date = mData.get(position).getMesureDate().substring(0,10);
        holder.mTvTime.setText(date);
        return convertView;
    }
}
