/*
 * Renders a detection history list with two kinds of row, chosen by each bean's layout type. A
 * header row shows the user's nickname and avatar from preferences, plus the bean's score,
 * description, date and a body-state colour and icon. A data row shows one measured item with its
 * icon, its value plus unit and a level badge. getItemViewType feeds both onCreateViewHolder and
 * onBindViewHolder, so the layout type also decides which holder class the bind casts to.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.adapter;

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
import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.DetectionDataHistoryBean;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.widget.CircleImageView;

/**
 * The item list and the click listener are held by the base adapter; this class turns each bean's
 * layout type into a holder and fills it.
 */
public class DetectionDataHistoryAdapter extends BaseRecyclerViewAdapter<DetectionDataHistoryBean> {

    //头布局检测历史
    public static final int ITEM_TYPE_HEAD = 0;
    //检测数据
    public static final int ITEM_TYPE_DATA = 1;

    public DetectionDataHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 gets a data row holder and type 0 a header holder; these are the only two types a
        // holder is built for, so every bean's layout type must be one of them.
        return viewType == ITEM_TYPE_DATA ? new ViewHolder(inflater.inflate(R.layout.item_detection_date_history, parent, false)) :
                viewType == ITEM_TYPE_HEAD ? new HeadViewHolder(inflater.inflate(R.layout.item_detection_date_history_head, parent, false)) :
                        null;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean at each position decides its own type, so the header is wherever a head-type
        // bean sits in the list.
        DetectionDataHistoryBean historyData = getItem(position);
        return historyData.getLayoutType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetectionDataHistoryBean dataBean = getItem(position);
        // Switches on the same type getItemViewType returned, so each cast below matches the
        // holder onCreateViewHolder built.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_HEAD:
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                String userNickName = PreferenceUtil.getPreference(mContext, "nikename");
                String userHeadImageUrl = PreferenceUtil.getPreference(mContext, AppConstants.HEADiMGURL);
                //用户名
                headViewHolder.tvUserName.setText(userNickName);
                if (!StringUtils.isEmpty(userHeadImageUrl)) {
                    // Both Glide caches are bypassed, so each bind loads the avatar afresh; with
                    // an empty URL, the image view keeps whatever it showed before.
                    Glide.with(mContext).load(userHeadImageUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(headViewHolder.ivDetectionDataIcon);
                }
                headViewHolder.tvUserName.setText(userNickName);
                headViewHolder.tvScore.setText(dataBean.getScore());
                int judgeBody = dataBean.getJudgeBody();
                int scoreContolor = 0;
                // Body states 1, 2, 3 and 6 give a red score, 4, 7 and 8 give yellow, and anything
                // else gives the theme colour; for example, judgeBody 8 paints the score yellow.
                switch (judgeBody) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                        scoreContolor = R.color.helath_red;
                        break;
                    case 4:
                    case 7:
                    case 8:
                        scoreContolor = R.color.helath_yellow;
                        break;
                    default:
                        scoreContolor = R.color.colorTheme;
                        break;
                }
                headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, scoreContolor));
                //分数是多少
                headViewHolder.tvScore.setText(dataBean.getScore());
                //分数描述是什么
                headViewHolder.tvScoreDes.setText(dataBean.getScoreDes());
                //检测时间
                headViewHolder.tvDetectDate.setText(dataBean.getDetectDate());
                //身体状况图标
                switch (dataBean.getJudgeBody()) {
                    case 1:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body1);
                        break;
                    case 2:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body7);
                        break;
                    case 3:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body6);
                        break;
                    case 4:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body5);
                        break;
                    case 5:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body4);
                        break;
                    case 6:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body6);
                        break;
                    case 7:
                        headViewHolder.ivJudgyBody.setBackgroundResource(R.mipmap.icon_judge_body3);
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

                ViewHolder mHolder = (DetectionDataHistoryAdapter.ViewHolder) holder;
                // A null bean leaves the recycled row showing its previous contents.
                if (dataBean != null) {
                    mHolder.ivDetectionDataIcon.setBackgroundResource(dataBean.getIconId());
                    mHolder.tvDetectionDataType.setText(dataBean.getDateType());
                    // concat joins the value and the unit with nothing between, so "12" and "kg"
                    // show as "12kg"; both getters must return non-null strings.
                    mHolder.tvDetectionDataNum.setText(dataBean.getDateNum().concat(dataBean.getDateUnit()));
                    showDetectLevelBg(dataBean.getDateLevel(), mHolder.tvDetectionDataModel);
                }
                break;
        }
    }

    /**
     * Holder for a data row; it binds its views on creation and reports taps with getPosition().
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_detection_data_icon)
        ImageView ivDetectionDataIcon;
        @Bind(R.id.tv_detection_data_type)
        TextView tvDetectionDataType;
        @Bind(R.id.tv_detection_data_info)
        TextView tvDetectionDataNum;
        @Bind(R.id.tv_detection_data_model)
        TextView tvDetectionDataModel;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the holder was created
                    // still receives clicks; with none set, the tap is ignored.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, getPosition());
                    }
                }
            });
        }

    }

    /**
     * Holder for the header row; it shows the avatar in a CircleImageView and reports taps the
     * same way as the data row holder.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_page_rcv_head_img)
        CircleImageView ivDetectionDataIcon;
        @Bind(R.id.tv_detection_data_rcv_username)
        TextView tvUserName;
        @Bind(R.id.tv_health_score)
        TextView tvScore;
        @Bind(R.id.tv_health_score_describe)
        TextView tvScoreDes;
        @Bind(R.id.tv_detect_date)
        TextView tvDetectDate;
        @Bind(R.id.iv_judge_body)
        ImageView ivJudgyBody;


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
     * Level 1 shows the high label on red, -1 the low label on yellow, and 0 the normal label on
     * green. Level -2 hides the badge but keeps its space. Any other value changes nothing, so a
     * recycled row keeps its previous badge.
     */
    private void showDetectLevelBg(int dateLevel, TextView tvDetectionDataModel) {
        switch (dateLevel) {
            case 1:
                tvDetectionDataModel.setVisibility(View.VISIBLE);
                tvDetectionDataModel.setText("偏高");
                tvDetectionDataModel.setBackgroundResource(R.drawable.shape_tv_heath_red);
                break;
            case -1:
                tvDetectionDataModel.setVisibility(View.VISIBLE);
                tvDetectionDataModel.setText("偏低");
                tvDetectionDataModel.setBackgroundResource(R.drawable.shape_tv_heath_yellow);
                break;
            case 0:
                tvDetectionDataModel.setVisibility(View.VISIBLE);
                tvDetectionDataModel.setText("正常");
                tvDetectionDataModel.setBackgroundResource(R.drawable.shape_tv_heath_green);
                break;
            case -2:
                tvDetectionDataModel.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
