/*
 * Shows a list of InfoBodyDetailBean items in a RecyclerView, one row per bean with an icon, a
 * type label and a value. Child views are looked up once per row in onCreateViewHolder and filled
 * in onBindViewHolder, which also stores the row's position as the view's tag for the row's click
 * handler to read back.
 */
package com.galrotia.cashou.activity.detection.infotablemvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.infotablemvp.bean.InfoBodyDetailBean;

import java.util.List;

public class InfoDetectionDataAdapter extends RecyclerView.Adapter<InfoDetectionDataAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Held by reference, not copied, so binding and getItemCount follow the caller's list; after
     * changing it the caller must notify the adapter.
     */
    private List<InfoBodyDetailBean> mDatas;

    private OnItemClickListener mOnItemClickListener = null;

    public InfoDetectionDataAdapter(Context context, List<InfoBodyDetailBean> datats) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvType;
        TextView mTvValue;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only lets the
        // row's layout parameters resolve.
        View view = mInflater.inflate(R.layout.item_body_datil_in_table,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mIvIcon = (ImageView) view.findViewById(R.id.iv_detection_data_icon);
        viewHolder.mTvType = (TextView) view.findViewById(R.id.tv_item_days);
        viewHolder.mTvValue = (TextView) view.findViewById(R.id.tv_item_score);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing; the field is read at tap time, so a
                // listener set later still works.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InfoBodyDetailBean bean = mDatas.get(position);
        holder.mTvType.setText(bean.getItemType());
        holder.mTvValue.setText(bean.getItemValue());
        holder.mIvIcon.setBackgroundResource(bean.getItemIcon());
        // The click handler sends this tag as the position, so it is refreshed on every bind as
        // rows are recycled.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
