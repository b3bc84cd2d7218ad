/*
 * Binds a list of string maps, one per day, to rows that show a consecutive-days label, a score
 * label and a go-to-evaluation button. Each map is read for the keys days, evalScore and useable.
 * onBindViewHolder formats the first two and picks the button's look and click behavior from
 * useable. A click on a row reaches the optional OnItemClickListener with the row's position, read
 * from the tag set at bind time. Only the button of a row whose useable is "0" launches
 * MainActivity, after setting the app's current page to 0.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.common.base.CaShouApplication;

import java.util.List;
import java.util.Map;

public class KashouIntegralAdapter extends RecyclerView.Adapter<KashouIntegralAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Backing rows. The one-argument constructor leaves this null, so setDatas must run before the
     * RecyclerView calls getItemCount, which reads its size.
     */
    private List<Map<String, String>> mDatas;
    /**
     * Kept so that a button click can start MainActivity.
     */
    private Context mContenxt;
    private OnItemClickListener mOnItemClickListener = null;


    public KashouIntegralAdapter(Context context) {
        mContenxt = context;
        mInflater = LayoutInflater.from(context);
    }


    public KashouIntegralAdapter(Context context, List<Map<String, String>> datats) {
        mContenxt = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    /**
     * Replaces the list reference only. Nothing here notifies the adapter, so callers must call a
     * notify method for the change to show.
     */
    public void setDatas(List<Map<String, String>> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Holds the three text views, which onCreateViewHolder fills in after construction rather than
     * this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDays;
        TextView mTvGotoDetection;
        TextView mTvScore;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public KashouIntegralAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_kashou_integral, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTvDays = (TextView) view.findViewById(R.id.tv_item_days);
        viewHolder.mTvGotoDetection = (TextView) view.findViewById(R.id.tv_goto_detection);
        viewHolder.mTvScore = (TextView) view.findViewById(R.id.tv_item_score);
        // One listener is set per created view. It reads the position from the view tag that
        // onBindViewHolder stores on each bind, so the position stays current as views are
        // recycled.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KashouIntegralAdapter.ViewHolder holder, int position) {
        // Example: days "3" and evalScore "5" become 连续评测3天 and +5积分. A missing key puts the text
        // null inside the label.
        Map<String, String> bean = mDatas.get(position);
        String days = bean.get("days");
        String evalScore = bean.get("evalScore");
        String useableString = bean.get("useable");

        days = "连续评测" + days + "天";
        evalScore = "+" + evalScore + "积分";

        // A recycled holder may carry the listener of a day it showed before.
        holder.mTvGotoDetection.setOnClickListener(null);
        // -1 shows 已领取 with the enable drawable. 0 shows 去评测 with the other drawable and gets the
        // click listener. 1 shows 去评测 with the enable drawable and no listener. Any other value
        // keeps the recycled view's text and background, though its listener is still cleared.
        if ("-1".equals(useableString)) {
            holder.mTvGotoDetection.setBackgroundResource(R.drawable.shape_btn_go_detection_enable);
            holder.mTvGotoDetection.setText("已领取");
        } else if ("0".equals(useableString)) {
            holder.mTvGotoDetection.setBackgroundResource(R.drawable.shape_btn_go_detection);
            holder.mTvGotoDetection.setText("去评测");
            holder.mTvGotoDetection.setOnClickListener(new GotoDetectionClickListenr());

        } else if ("1".equals(useableString)) {
            holder.mTvGotoDetection.setText("去评测");
            holder.mTvGotoDetection.setBackgroundResource(R.drawable.shape_btn_go_detection_enable);
        }


        holder.mTvDays.setText(days);
        holder.mTvScore.setText(evalScore);

        // The tag carries the adapter position for the row click listener set in
        // onCreateViewHolder.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * A new instance is made per bind, but it ignores which row was clicked and always opens the
     * same screen.
     */
    class GotoDetectionClickListenr implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 跳转到首页评测界面
            CaShouApplication.getInstance().setCurrentPage(0);
            Intent intent = new Intent();
            intent.setClass(mContenxt, MainActivity.class);
            mContenxt.startActivity(intent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
