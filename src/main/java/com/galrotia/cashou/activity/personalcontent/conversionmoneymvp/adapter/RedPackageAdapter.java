/*
 * Supplies the grid cells for the red-package screen. onCreateViewHolder inflates
 * item_red_package, keeps its icon and two text views in a ViewHolder, and routes a click on the
 * whole cell to the optional OnItemClickListener. The data list can arrive through either
 * constructor or through setDatas, but the row count comes only from getItemCount.
 * onBindViewHolder writes nothing into the kept views.
 */
package com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.adapter;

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

public class RedPackageAdapter extends RecyclerView.Adapter<RedPackageAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<BodyDetailTfBean> mDatas;
    private OnItemClickListener mOnItemClickListener = null;

    public RedPackageAdapter(Context context) {
        /*获取布局填充器*/
        mInflater = LayoutInflater.from(context);
    }

    public RedPackageAdapter(Context context, List<BodyDetailTfBean> datats) {
        /*获取布局填充器*/
        mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
    }

    public void setDatas(List<BodyDetailTfBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at six, whatever mDatas holds, even when it is null. In the
        // activity's two-column grid that makes three rows.
        return 6;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*填充布局文件*/
        View view = mInflater.inflate(R.layout.item_red_package, parent, false);
        // Each view is looked up once here, so later code can reach it through the holder's fields
        // without calling findViewById again.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mIvIcon = (ImageView) view.findViewById(R.id.iv_item_icon);
        viewHolder.mTvType = (TextView) view.findViewById(R.id.tv_item_days);
        viewHolder.mTvValue = (TextView) view.findViewById(R.id.tv_item_score);

        //将创建的View注册点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setOnItemClickListener has been called. The position is
                // read from the cell's tag, so that tag must hold an Integer when the cell is
                // clicked.
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取position
                    mOnItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        });

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /*重写的自定义ViewHolder*/
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvType;
        TextView mTvValue;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
