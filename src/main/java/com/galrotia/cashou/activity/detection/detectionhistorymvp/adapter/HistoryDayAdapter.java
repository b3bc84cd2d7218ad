/*
 * Shows one HistoryDayBean.DayItem per card in a horizontal RecyclerView, writing its display name
 * and value into two text views. Each bound row stores its adapter position in the item view's
 * tag. The click listener set in onCreateViewHolder reads that tag back and reports the position
 * to an optional OnItemClickListener.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.bean.HistoryDayBean;

import java.util.List;

public class HistoryDayAdapter extends RecyclerView.Adapter<HistoryDayAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Kept by reference from the constructor. getItemCount and onBindViewHolder read it directly,
     * so it must not be null.
     */
    private List<HistoryDayBean.DayItem> mDatas;
    // 点击事件监听
    private OnItemClickListener mOnItemClickListener = null;

    public HistoryDayAdapter(Context context, List<HistoryDayBean.DayItem> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvType;
        TextView mTvValue;
        ImageView mIvIcon;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 点击事件接口
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * item的监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public HistoryDayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_detection_history_day_datil, parent, false);

        // 实例化Viewholer
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mIvIcon = (ImageView) view.findViewById(R.id.iv_item_icon);
        viewHolder.mTvType = (TextView) view.findViewById(R.id.tv_item_days);
        viewHolder.mTvValue = (TextView) view.findViewById(R.id.tv_item_score);
        // item注册点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The tag is the Integer stored in onBindViewHolder, so the view must have
                    // been bound before the cast can succeed.
                    mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryDayBean.DayItem bean = mDatas.get(position);
        holder.mTvType.setText(bean.getName());
        // Appending an empty string converts the float through Float.toString, so 65.5f shows as
        // "65.5" and 60f as "60.0".
        holder.mTvValue.setText(bean.getValue() + "");
        // Refreshed on every bind, so the click handler reports this view's current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
