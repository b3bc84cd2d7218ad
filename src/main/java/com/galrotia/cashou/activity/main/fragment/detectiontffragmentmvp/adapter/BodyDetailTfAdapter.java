/*
 * Binds a list of body-detail beans to RecyclerView rows, each with an optional up or down
 * triangle, a type text and a value text. onCreateViewHolder inflates a row, caches its three
 * views in the holder and attaches one click listener. onBindViewHolder fills those views and
 * stores the row position as the view tag, which that listener reads back to tell the listener set
 * through setOnItemClickListener which row was tapped.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.BodyDetailTfBean;

import java.util.List;

public class BodyDetailTfAdapter extends RecyclerView.Adapter<BodyDetailTfAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Kept by reference, so getItemCount and onBindViewHolder read the caller's list as it is at
     * that moment.
     */
    private List<BodyDetailTfBean> mDatas;
    // 创建ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvIcon;
        TextView mTvType;
        TextView mTvValue;

        public ViewHolder(View view) {
            super(view);

        }


    }

    public BodyDetailTfAdapter(Context context, List<BodyDetailTfBean> datats){

        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //加载布局文件
        View view = mInflater.inflate(R.layout.item_body_datil, parent, false);
        //创建ViewHOlder对象
        final ViewHolder viewHolder = new ViewHolder(view);
        //找出控件
        viewHolder.mIvIcon = (ImageView)
                view.findViewById(R.id.iv_item_icon);
        viewHolder.mTvType = (TextView)
                view.findViewById(R.id.tv_item_days);
        viewHolder.mTvValue = (TextView)
                view.findViewById(R.id.tv_item_score);

        //View添加单击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    // The tag is the position written by the latest onBindViewHolder for this
                    // view.
                    mOnItemClickListener.onItemClick(v,(int)v.getTag());
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        BodyDetailTfBean bodyDetailTfBean = mDatas.get(position);
        int icon = bodyDetailTfBean.getItemIcon();
        // -1 shows the down triangle, 1 the up triangle, and any other value such as 0 hides the
        // icon with GONE so it takes no space; every branch sets visibility because a recycled row
        // may still carry the state of the row it showed before.
        if (icon == -1){
            viewHolder.mIvIcon.setVisibility(View.VISIBLE);
            viewHolder.mIvIcon.setImageResource(R.mipmap.icon_triangle_down);
        } else if (icon == 1){
            viewHolder.mIvIcon.setVisibility(View.VISIBLE);
            viewHolder.mIvIcon.setImageResource(R.mipmap.icon_triangle_up);
        }else {
            viewHolder.mIvIcon.setVisibility(View.GONE);
        }
        viewHolder.mTvType.setText(bodyDetailTfBean.getItemType());
        viewHolder.mTvValue.setText(bodyDetailTfBean.getItemValue());
        // Rewritten on every bind so a recycled view reports its new position when clicked.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener{
        void onItemClick(View v , int position);
    }
    /**
     * 设置监听
     */
    private OnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Replaces any earlier listener; passing null stops click reporting, since onClick checks
        // for null first.
        this.mOnItemClickListener = onItemClickListener;
    }
}
