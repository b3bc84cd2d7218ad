/*
 * Renders detection rows as two kinds of RecyclerView item, chosen by each bean's layout type. A
 * head item is filled with the stored nickname and avatar, the score, description, date and
 * body-type icon. A data item shows an icon, a type, the value with its unit and a level tag.
 * getItemViewType reads the type from the bean, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder switches on the same type to fill the holder. Both holders report clicks,
 * with their position, to the listener kept by BaseRecyclerViewAdapter.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectiondatamvp.bean.DetectionDataHistoryBean;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.widget.CircleImageView;

@SuppressWarnings("JavaDoc")
public class DetectionDataHistoryAdapter extends BaseRecyclerViewAdapter<DetectionDataHistoryBean> {


    /**
     * These must match the values callers store with setLayoutType, because getItemViewType
     * returns that field unchanged.
     */
    public static final int ITEM_TYPE_HEAD = 0;
    public static final int ITEM_TYPE_DATA = 1;


    public DetectionDataHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE_DATA) {
            View view_history = inflater.inflate(R.layout.item_detection_date_history, parent, false);
            holder = new DetectionDataHistoryAdapter.ViewHolder(view_history);
        } else if (viewType == ITEM_TYPE_HEAD) {
            View view_head = inflater.inflate(R.layout.item_detection_date_history_head, parent, false);
            holder = new DetectionDataHistoryAdapter.HeadViewHolder(view_head);
        }
        return holder;
    }

    /**
     * RecyclerView calls this before creating a holder, and onBindViewHolder calls it again for
     * its switch; the bean at every position must be non-null, since its layout type is read
     * directly.
     */
    @Override
    public int getItemViewType(int position) {
        DetectionDataHistoryBean bean = getItem(position);
        return bean.getLayoutType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetectionDataHistoryBean bean = getItem(position);
        LogUtils.e("DetectionDataHistoryAdapter", "onBindViewHolder" + mList.size());
        switch (getItemViewType(position)) {
            case ITEM_TYPE_HEAD:
                // 基础信息开始
                HeadViewHolder headViewHolder = ((HeadViewHolder) holder);
                // Nickname and avatar URL come from preferences, not from the bean, so the head
                // always shows the currently stored user under the keys "nikename" and
                // AppConstants.HEADiMGURL.
                String userNickName = PreferenceUtil.getPreference(mContext, "nikename");
                String headImgUrl = PreferenceUtil.getPreference(mContext, AppConstants.HEADiMGURL);
                headViewHolder.tvUserName.setText(userNickName);
                // 基础头像
                if (!StringUtils.isEmpty(headImgUrl)) {
                    Glide.with(mContext).load(headImgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(headViewHolder.ivDetectionDataIcon);
                }

                headViewHolder.tvUserName.setText(userNickName);
                headViewHolder.tvScore.setText(bean.getScore());
                int judgeBody = bean.getJudgeBody();

                // Score colour by judge body: 1, 2, 3 and 6 use helath_red, 4, 7 and 8
                // helath_yellow, and 5, 9 or any other value helath_green. For example, the
                // placeholder head built when no detection exists has 5 and shows green.
                switch (judgeBody) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                        headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.helath_red));
                        break;
                    case 5:
                    case 9:
                        headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.helath_green));
                        break;
                    case 4:
                    case 7:
                    case 8:
                        headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.helath_yellow));
                        break;
                    default:
                        headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.helath_green));
                        break;
                }
                headViewHolder.tvScore.setText(bean.getScore());
                headViewHolder.tvScoreDes.setText(bean.getScoreDes());
                headViewHolder.tvDetectDate.setText(bean.getDetectDate());

                // Values 1 to 9 each select the icon_judge_body image with the same number; any
                // other value leaves the background as it was.
                switch (bean.getJudgeBody()) {
                    case 1:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body1);
                        break;
                    case 2:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body2);
                        break;
                    case 3:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body3);
                        break;
                    case 4:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body4);
                        break;
                    case 5:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body5);
                        break;
                    case 6:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body6);
                        break;
                    case 7:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body7);
                        break;
                    case 8:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body8);
                        break;
                    case 9:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body9);
                        break;
                }
                break;
            case ITEM_TYPE_DATA:
                DetectionDataHistoryAdapter.ViewHolder mHolder = ((ViewHolder) holder);
                if (bean != null) {
                    mHolder.ivDetectionDataIcon.setBackgroundResource(bean.getIconId());
                    mHolder.tvDetectionDataType.setText(bean.getDateType());
                    // Value and unit are joined with no separator, so a value "65.2" with unit
                    // "kg" shows as "65.2kg"; the value must be non-null because concat is called
                    // on it.
                    mHolder.tvDetectionDataNum.setText(bean.getDateNum().concat(bean.getDateUnit()));
                    showDetectLevelBg(bean.getDateLevel(), mHolder.tvDetectionDataModel);
                }
                break;
        }
    }

    /**
     * Maps a data row's level to its tag view. -2 hides the tag but keeps its space. -1, 0 and 1
     * show it with a fixed text on the shape_tv_heath yellow, green or red background. Any other
     * level changes nothing, so the view keeps its previous state.
     */
    private void showDetectLevelBg(int level, TextView textView) {
        switch (level){
            case -2:
                textView.setVisibility(View.INVISIBLE);
                break;
            case -1:
                textView.setVisibility(View.VISIBLE);
                textView.setText("偏低");
                textView.setBackgroundResource(R.drawable.shape_tv_heath_yellow);
                break;
            case 0:
                textView.setVisibility(View.VISIBLE);
                textView.setText("正常");
                textView.setBackgroundResource(R.drawable.shape_tv_heath_green);
                break;
            case 1:
                textView.setVisibility(View.VISIBLE);
                textView.setText("偏高");
                textView.setBackgroundResource(R.drawable.shape_tv_heath_red);
                break;
        }
    }


    /**
     * HolderView
     * ITEM_TYPE_HEAD
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_detection_data_rcv_head_img)
        CircleImageView ivDetectionDataIcon;    // icon
        @Bind(R.id.tv_detection_data_rcv_username)
        TextView tvUserName;                    // 用户名称
        @Bind(R.id.tv_health_score)
        TextView tvScore;                       // 得分
        @Bind(R.id.tv_health_score_describe)
        TextView tvScoreDes;                    // 健康描述
        @Bind(R.id.tv_detect_date)
        TextView tvDetectDate;                  // 测量时间
        @Bind(R.id.iv_judge_body)
        ImageView ivJudgyBody;                  // 体型判断

        /**
         * After binding the six head views, a click anywhere on the row reports getPosition() to
         * mOnItemClickLitener if one is set; the activity's listener therefore also fires for the
         * head at position 0.
         */
        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, getPosition());
                    }
                }
            });
        }

    }

    /**
     * HolderView
     * ITEM_TYPE_DATA
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_detection_data_icon)
        ImageView ivDetectionDataIcon;          // 历史评测icon

        @Bind(R.id.tv_detection_data_type)
        TextView tvDetectionDataType;           // 历史评测类型

        @Bind(R.id.tv_detection_data_info)
        TextView tvDetectionDataNum;            // 历史评测数值

        @Bind(R.id.tv_detection_data_model)
        TextView tvDetectionDataModel;          // 历史评测等级

        /**
         * Clicks are wired the same way as in the head holder: the row's position goes to
         * mOnItemClickLitener, which the activity uses to index its row list.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, getPosition());
                    }
                }
            });
        }

    }

}
