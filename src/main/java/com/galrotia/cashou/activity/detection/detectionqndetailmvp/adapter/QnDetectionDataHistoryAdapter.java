/*
 * Shows a detection history as a RecyclerView list of header and data rows, and each bean's layout
 * type picks which one it gets. getItemViewType reads that type, onCreateViewHolder inflates the
 * header or data layout for it, and onBindViewHolder fills the row. The header mixes the nickname
 * and avatar URL stored in preferences with the bean's score, description, date and body-shape
 * icon. Each data row shows an icon, a name, a value with its unit and a level badge set by
 * showDetectLevelBg. Both holders pass clicks, with the row position, to the base adapter's item
 * click listener.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.adapter;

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
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.widget.CircleImageView;

public class QnDetectionDataHistoryAdapter extends BaseRecyclerViewAdapter<DetectionDataHistoryBean> {
    private String TAG = "QnDetectionDataHistoryAdapter";

    public QnDetectionDataHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * getItemViewType returns the bean's layout type unchanged, so data-row beans must carry
     * exactly this value.
     */
    public static final int ITEM_TYPE_DATA = 1;

    /**
     * Layout type for the header row, which shows the score summary instead of a measurement.
     */
    public static final int ITEM_TYPE_HEAD = 0;

    /**
     * Only types 1 and 0 get a holder. Inflating with the parent and false takes the parent's
     * layout params without attaching the row, because RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_DATA) {
            return new ViewHolder(inflater.inflate(R.layout
                    .item_detection_date_history, parent, false));
        } else if (viewType == ITEM_TYPE_HEAD) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_detection_date_history_head, parent, false));
        }
        return null;
    }

    /**
     * The data list alone decides where the header sits: a list whose first bean has layout type 0
     * shows the header on top.
     */
    @Override
    public int getItemViewType(int position) {
        DetectionDataHistoryBean bean = getItem(position);
        return bean.getLayoutType();
    }

    /**
     * The switch uses the same bean layout type that chose the holder in onCreateViewHolder, so
     * each cast matches the holder created for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DetectionDataHistoryBean bean = getItem(position);
        switch (getItemViewType(position)){
            case ITEM_TYPE_HEAD://头
                final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                //设置昵称
                String userNickName = PreferenceUtil.getPreference(mContext, "nikename");
                //设置头像
                String headImgUrl = PreferenceUtil.getPreference(mContext, AppConstants.HEADiMGURL);
                headViewHolder.tvUserName.setText(userNickName);
                // Glide loads with the disk cache off and the memory cache skipped, so each bind
                // fetches the avatar again and a changed picture at the same URL appears. With an
                // empty URL no load starts and the view keeps what it already shows.
                if (!StringUtils.isEmpty(headImgUrl)) {
                    Glide.with(mContext).load(headImgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(headViewHolder.ivDetectionDataIcon);
                }
                headViewHolder.tvUserName.setText(userNickName);
                headViewHolder.tvScore.setText(bean.getScore());
                // Score colour: level 0 and any unlisted level use the theme colour, -1 uses red
                // and 1 uses yellow; a bean with score level -1 shows its score in red.
                int scoreLevel = bean.getScoreLevel();
                LogUtils.e(TAG,"judgeBody="+scoreLevel);
                LogUtils.e(TAG,"Score="+bean.getScore());
                //综合评分等级
                if (scoreLevel==0){
                    headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.colorTheme));
                }else if(scoreLevel==-1){
                    headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.helath_red));
                }else if (scoreLevel==1){
                    headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.helath_yellow));
                }else {
                    headViewHolder.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.colorTheme));
                }
                headViewHolder.tvScore.setText(bean.getScore());
                headViewHolder.tvScoreDes.setText(bean.getScoreDes());
                headViewHolder.tvDetectDate.setText(bean.getDetectDate());
                //体态
                switch (bean.getJudgeBody()) {
                    // Body-shape values 1 to 9 each set their own icon as the background; any
                    // other value leaves the background the view already had.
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
                    default:
                        break;
                }

                break;
            case ITEM_TYPE_DATA://数据列表
                // When the bean is null the data row skips all binding, so the views keep their
                // recycled contents.
                ViewHolder mHolder = (ViewHolder) holder;
                if (bean != null) {// 设置各种数据
                    mHolder.ivDetectionDataIcon.setBackgroundResource(bean.getIconId());
                    mHolder.tvDetectionDataType.setText(bean.getDateType());
                    // Value and unit are joined with no space, so "72" and "kg" give "72kg";
                    // String.concat needs a non-null unit.
                    mHolder.tvDetectionDataNum.setText(bean.getDateNum().concat(bean.getDateUnit()));
                    showDetectLevelBg(bean.getDateLevel(), mHolder.tvDetectionDataModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the badge: 0 shows 正常 (normal) on green, 1 shows 偏高 (high) on red, -1 shows 偏低 (low) on
     * yellow. -2 hides the badge but keeps its space. Any other level changes nothing, so a
     * recycled row keeps its earlier badge.
     */
    private void showDetectLevelBg(int level, TextView textView) {
        switch (level) {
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
            case -1:
                textView.setVisibility(View.VISIBLE);
                textView.setText("偏低");
                textView.setBackgroundResource(R.drawable.shape_tv_heath_yellow);
                break;
            case -2:
                textView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Data row holder. ButterKnife.bind fills the four annotated fields through the matching
     * ViewBinder before the click listener is attached.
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set on the adapter after the rows
                    // exist still receives clicks.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, getPosition());
                    }
                }
            });
        }
    }


    /**
     * Header holder with the same binding and click forwarding as the data row, so header clicks
     * reach the listener with the header's position.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.my_page_rcv_head_img)
        CircleImageView ivDetectionDataIcon;//检测头像
        @Bind(R.id.iv_judge_body)
        ImageView ivJudgyBody;//体态
        @Bind(R.id.tv_detection_data_rcv_username)
        TextView tvUserName;//检测用户昵称
        @Bind(R.id.tv_health_score)
        TextView tvScore;//综合评分
        @Bind(R.id.tv_health_score_describe)
        TextView tvScoreDes;//综合评分表述
        @Bind(R.id.tv_detect_date)
        TextView tvDetectDate;//检测时间

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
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
