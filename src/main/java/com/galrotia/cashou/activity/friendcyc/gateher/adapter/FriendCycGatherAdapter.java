/*
 * Binds each feed item, an AllListBean read from the base adapter with getItem, into a ViewHolder.
 * Binding picks the media area by article type, loads the avatar, and fills name, time and counts.
 * It also collapses long text to two lines behind an expand toggle. Row controls open a report
 * dialog, a video player or the detail screen, or send a praise request. report and addPraise each
 * build a JSON parameter map signed with an MD5 of the app key plus a timestamp, send it through a
 * Retrofit service on the io scheduler, and handle the reply on the main thread. Expand state and
 * praise counts are stored on the beans, so they survive view recycling.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.WebVideoPlayerActivity;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.dialog.FriendCycReportDialog;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.AddPraiseBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.ReportBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.view.FriendCycDatilActivity;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherBean;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.GatherItemModel;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.retrofit.RequestServes;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MD5Utils;
import com.galrotia.cashou.common.utils.NativeHelper;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.TimeUtils;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.widget.CircleImageView;
import com.galrotia.cashou.common.widget.friendcyc.FridendCycNineGridLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items live in BaseRecyclerViewAdapter and are read here through getItem.
 */
public class FriendCycGatherAdapter extends BaseRecyclerViewAdapter<FriendCycGatherBean.AllListBean> {

    private String TAG = "FriendCycGatherAdapter";
    private List<GatherItemModel> mData;
    /**
     * This is the context passed at construction. The report click casts it to Activity, so the
     * adapter must be created with an Activity context.
     */
    private Context mBaseContext;
    private boolean isDeleteAble = true;

    public FriendCycGatherAdapter(Context context) {
        super(context);
        this.mBaseContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same item layout. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new ViewHolder
                (inflater.inflate(R.layout.item_friendcyc_gather, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            // Cancels the Glide request on the avatar, so a late response cannot draw a previous
            // author's photo into the reused view.
            Glide.clear(((ViewHolder)holder).mCivPhoto);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final FriendCycGatherBean.AllListBean bean = getItem(position);
        // Article type selects the media area. 2 or 4 shows the nine-grid of photos, 1 hides both
        // media views, and 3 or 5 shows the video thumbnail.
        int artilcType = bean.getArticleType();

        if (bean != null) {
            //展示图片 或视频
            if ((artilcType == 2) || (artilcType == 4)) {
                //图文
                mHolder.mFnglNineGrid.setVisibility(View.VISIBLE);
                mHolder.mRlyThumbnail.setVisibility(View.GONE);
                mHolder.mFnglNineGrid.setIsShowAll(true);
                // The photo list is set on every bind of a photo post, which replaces whatever a
                // recycled grid was showing.
                mHolder.mFnglNineGrid.setUrlList(bean.getPhotoList());

            } else if ((artilcType == 1)) {
                mHolder.mFnglNineGrid.setVisibility(View.GONE);
                mHolder.mRlyThumbnail.setVisibility(View.GONE);


            } else if ((artilcType == 3) || (artilcType == 5)) {
                //视频
                mHolder.mFnglNineGrid.setVisibility(View.GONE);
                mHolder.mRlyThumbnail.setVisibility(View.VISIBLE);
                LogUtils.e(TAG, "bean.getVedioImg()=" + bean.getVedioImg());
                // Only the video cover image is loaded here; the video URL is read later, when the
                // thumbnail is clicked.
                Glide.with(mBaseContext).load(bean.getVedioImg()).into(mHolder.mIvThumbnail);

            }

            // With no cached copy, every bind downloads the avatar again. onViewRecycled clears
            // this same target.
            Glide.with(mBaseContext).load(bean.getHeadimg()).diskCacheStrategy(DiskCacheStrategy.NONE)//禁止磁盘及内存缓存
                    .skipMemoryCache(true).into(mHolder.mCivPhoto);
            mHolder.mTvName.setText(bean.getNickname());
            mHolder.mTvTime.setText(bean.getPulicdate());
            // Counts become text through string concatenation, because passing a bare int to
            // setText would be treated as a resource id.
            mHolder.mTvThumbUpNum.setText(bean.getPraiseNum() + "");
            // The praise reply writes its count here only while the view still shows this bean.
            mHolder.mTvThumbUpNum.setTag(bean);
            mHolder.mTvCommentNum.setText(bean.getCommentNum() + "");

            String content=bean.getContent();
            mHolder.mTvContent.setText(content);

            // Empty text hides the content view so that no blank line is left in the row.
            if(StringUtils.isEmpty(content)){

                mHolder.mTvContent.setVisibility(View.GONE);
            }else{
                mHolder.mTvContent.setVisibility(View.VISIBLE);
            }


            // Expand state on the bean: -1 means not yet measured, or short enough to show in
            // full; 0 means collapsed to two lines; 1 means fully expanded.
            int expandState = bean.getExpandState();

            if (expandState == -1) {


                // Line count is known only after layout, so the check runs in a pre-draw listener
                // that removes itself on its first call.
                mHolder.mTvContent.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {

                                mHolder.mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);

                                // Example: content that lays out to 5 lines is cut to 2, shows the
                                // 全文 toggle and records state 0, so later binds use the switch
                                // below without measuring. Content of 2 or fewer lines hides the
                                // toggle and keeps -1, so it is measured again on every bind.
                                if (mHolder.mTvContent.getLineCount() > 2) {

                                    mHolder.mTvContent.setMaxLines(2);
                                    mHolder.mTvExpand.setVisibility(View.VISIBLE);
                                    mHolder.mTvExpand.setText("全文");
                                    bean.setExpandState(0);

                                } else {

                                    mHolder.mTvExpand.setVisibility(View.GONE);
                                    bean.setExpandState(-1);

                                }


                                // Returning true lets the current draw pass continue instead of
                                // cancelling it.
                                return true;
                            }
                        });
                // This runs after the listener is registered but before the pre-draw pass, so a
                // recycled view previously cut to two lines is measured at its full length.
                mHolder.mTvContent.setMaxLines(Integer.MAX_VALUE);

            } else {

                // States 0 and 1 were measured on an earlier bind, so they are applied directly
                // without waiting for layout.
                switch (expandState) {

                    case 0:
                        mHolder.mTvContent.setMaxLines(2);
                        mHolder.mTvExpand.setVisibility(View.VISIBLE);
                        mHolder.mTvExpand.setText("全文");

                        break;
                    case 1:
                        mHolder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                        mHolder.mTvExpand.setVisibility(View.VISIBLE);
                        mHolder.mTvExpand.setText("收起");

                        break;


                }
            }
        }

        // The stored user id defaults to 0 when none is saved. The report control is hidden on the
        // user's own posts.
        int userId = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
        if (bean.getUserID() == userId) {

            mHolder.mLlyReport.setVisibility(View.GONE);
        }else {

            mHolder.mLlyReport.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind and capture this bind's bean, so clicks act on the
        // item last bound to this holder.
        mHolder.mTvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click toggles between 0 and 1 and updates the views to match; a click in state
                // -1 changes nothing.
                int state = bean.getExpandState();

                if (state == 0) {

                    mHolder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mHolder.mTvExpand.setText("收起");
                    bean.setExpandState(1);

                } else if (state == 1) {


                    mHolder.mTvContent.setMaxLines(2);
                    mHolder.mTvExpand.setText("全文");
                    bean.setExpandState(0);
                }

            }
        });

        mHolder.mLlyReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is created per click. Its confirm callback passes the chosen report
                // type and reason on to report.
                FriendCycReportDialog friendCycReportDialog = new FriendCycReportDialog();
                friendCycReportDialog.setDialogClickListener(new FriendCycReportDialog.onDialogClickListener() {
                    @Override
                    public void onSureClick(int type, String reson) {
                        report(bean, type, reson);

                    }

                    @Override
                    public void onCancelClick() {


                    }
                });
                friendCycReportDialog.show(((Activity) mBaseContext).getFragmentManager(), "");
            }
        });
        mHolder.mRlyThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("videoUrl", bean.getVedioUrl());

                intent.setClass(mBaseContext, WebVideoPlayerActivity.class);
                mBaseContext.startActivity(intent);
            }


        });
        mHolder.mLlyThumbUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count view is passed so the praise reply can update it, subject to the tag
                // set at bind.
                addPraise(bean, mHolder.mTvThumbUpNum);
            }
        });

        mHolder.mLlyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position is the value captured when this row was bound.
                bundle.putSerializable("ArticleID", bean.getArticleID());
                bundle.putInt("positionInGather", position);
                intent.putExtras(bundle);
                intent.setClass(mBaseContext, FriendCycDatilActivity.class);
                mBaseContext.startActivity(intent);
            }
        });


    }


    /**
     * Sends one report with the chosen type and reason. A reply with error code 0 and report "0"
     * is shown as a new report. Error code 0 with any other report value means the article was
     * already reported. A non-zero code shows the server's message.
     */
    private void report(FriendCycGatherBean.AllListBean bean, int type, String reason) {

        // User id and nickname are read from preferences at call time, not at bind time.
        String userId = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0) + "";
        String nickname = PreferenceUtil.getPreference(mBaseContext, "nikename");
        String time = TimeUtils.getTime();
        // sign is the MD5 of the native app key followed by the same time string sent in the
        // request, so both must come from this one getTime call.
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("articleID", bean.getArticleID());
        paramMap.put("userID", userId);
        paramMap.put("nickname", nickname);
        paramMap.put("reportType", type + "");
        paramMap.put("reason", reason);
        paramMap.put("sign", sign);
        paramMap.put("time", time);

        // The whole map is sent as one JSON string argument.
        final String param = gson.toJson(paramMap);
        LogUtils.e(TAG, "report param=" + param);
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        // Network work runs on the io scheduler and callbacks run on the main thread, which lets
        // onNext show toasts and touch views.
        request.reportToService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReportBean value) {
                        LogUtils.e(TAG, "report value" + value.toString());

                        if (value.getErrorCode() == 0) {

                            if ("0".equals(value.getReport())) {
                                ToastUtils.showToast(mBaseContext, "举报成功");
                            } else {

                                ToastUtils.showToast(mBaseContext, "已举报，不可重复举报");
                            }

                        } else {

                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "report onError" + e.toString());

                        // Any transport or response-conversion failure ends here with a generic
                        // network-failure toast; nothing is retried.
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Toggles the user's praise on an article. The reply's ispraise field says which way it went,
     * and the local count follows: 1 adds one, 0 subtracts one, and other values change nothing.
     */
    public void addPraise(FriendCycGatherBean.AllListBean bean, TextView textView) {
        String time = TimeUtils.getTime();
        String userId = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0) + "";
        String nickname = PreferenceUtil.getPreference(mBaseContext, "nikename");
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);
        Gson gson = new Gson();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("articleID", bean.getArticleID());
        paramMap.put("userId", userId);
        paramMap.put("nickname", nickname);
        paramMap.put("sign", sign);
        paramMap.put("time", time);

        final String param = gson.toJson(paramMap);
        LogUtils.e(TAG, "addPraise param=" + param);
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        request.addPraiseToService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddPraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddPraiseBean value) {
                        LogUtils.e(TAG, "addPraise value=" + value.toString());
                        // The count is read from the bean when the reply arrives, not when the
                        // click happened. For example, 7 becomes 8 on ispraise 1, or 6 on ispraise
                        // 0.
                        int count = bean.getPraiseNum();
                        if (value.getErrorCode() == 0) {

                            if (value.getIspraise() == 1) {

                                ToastUtils.showToast(mBaseContext, "点赞成功");
                                count++;
                                bean.setPraiseNum(count);
                                // Uses an identity comparison because the tag holds the very bean
                                // object that was set at bind.
                                if (textView.getTag() == bean) {
                                    textView.setText(String.valueOf(bean.getPraiseNum()));
                                }

                            } else if (value.getIspraise() == 0) {

                                --count;
                                bean.setPraiseNum(count);
                                ToastUtils.showToast(mBaseContext, "取消点赞");
                                if (textView.getTag() == bean) {
                                    textView.setText(String.valueOf(bean.getPraiseNum()));
                                }
                            }
                        } else {

                            // A non-zero error code leaves the count unchanged and shows the
                            // server's message.
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "addPraise onError" + e.toString());

                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Fields are package-private because the generated ViewBinder in this package assigns them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_friendcyc_gather_author_photo)
        CircleImageView mCivPhoto;
        @Bind(R.id.iv_friendcyc_gather_thumb_up)
        ImageView mIvThumbUp;
        @Bind(R.id.iv_friendcyc_gather_comment)
        ImageView mIvComment;
        @Bind(R.id.iv_friendcyc_gather_thumbnail)
        ImageView mIvThumbnail;
        @Bind(R.id.lly_friendcyc_gather_thumb_up)
        LinearLayout mLlyThumbUp;
        @Bind(R.id.lly_friendcyc_gather_comment)
        LinearLayout mLlyComment;
        @Bind(R.id.lly_friendcyc_gather_author_report)
        LinearLayout mLlyReport;
        @Bind(R.id.tv_friendcyc_gather_author_name)
        TextView mTvName;
        @Bind(R.id.tv_friendcyc_gather_comment_num)
        TextView mTvCommentNum;
        @Bind(R.id.tv_friendcyc_gather_thumb_up_num)
        TextView mTvThumbUpNum;
        @Bind(R.id.tv_friendcyc_gather_publish_time)
        TextView mTvTime;
        @Bind(R.id.tv_friendcyc_gather_content)
        TextView mTvContent;
        @Bind(R.id.tv_friendcyc_gather_expand)
        TextView mTvExpand;
        @Bind(R.id.fvng_friendcyc_gather_nine_grid)
        FridendCycNineGridLayout mFnglNineGrid;
        @Bind(R.id.rly_friendcyc_gather_thumbnail)
        RelativeLayout mRlyThumbnail;

        public ViewHolder(final View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields during construction, so they are ready
            // before the first onBindViewHolder.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item clicks go to the base adapter's listener, if one was set, together with
                    // this holder's current position.
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, getPosition());
                    }

                }
            });
        }
    }
}
