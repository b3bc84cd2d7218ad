/*
 * Shows body measurement rows in a RecyclerView, each with a type text, a value text and an
 * optional up or down arrow. onCreateViewHolder inflates item_body_datil, looks up the three views
 * once and installs one click listener. onBindViewHolder fills them from the bean at that position
 * and stores the position as the row's tag, which the listener hands to the OnItemClickListener.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.BodyDetailQnBean;

import java.util.List;

public class BodyDetailQnAdapter  extends RecyclerView.Adapter<BodyDetailQnAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<BodyDetailQnBean> mDatas;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * The list is kept by reference, not copied, so changes made by the caller show up only after
     * the caller notifies the adapter.
     */
    public BodyDetailQnAdapter(Context context, List<BodyDetailQnBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_body_datil, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mIvIcon = (ImageView) view.findViewById(R.id.iv_item_icon);
        viewHolder.mTvType = (TextView) view.findViewById(R.id.tv_item_days);
        viewHolder.mTvValue = (TextView) view.findViewById(R.id.tv_item_score);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The tag is the Integer set in onBindViewHolder, so a click reports the
                    // position of the row's last bind; nothing is reported while no listener is
                    // set.
                    mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BodyDetailQnBean bodyDetailQnBean = mDatas.get(position);
        int icon = bodyDetailQnBean.getItemIcon();
        // -1 shows the down arrow, 1 the up arrow, and any other value hides the icon; both arrow
        // branches set VISIBLE because a recycled holder may arrive with the icon gone.
        if (icon == -1){
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mIvIcon.setImageResource(R.mipmap.icon_triangle_down);
        }else if (icon == 1){
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mIvIcon.setImageResource(R.mipmap.icon_triangle_up);
        }else {
            holder.mIvIcon.setVisibility(View.GONE);
        }
        holder.mTvType.setText(bodyDetailQnBean.getItemType());
        holder.mTvValue.setText(bodyDetailQnBean.getItemValue());
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView mIvIcon;
        TextView mTvType;
        TextView mTvValue;
        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }


    /**
     * set item click listener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
