/*
 * Shows a list of shared material posts with author, time, summary, cover and comment and praise
 * counts, and handles the praise and share taps on each row. onBindViewHolder fills a holder from
 * the bean at its position. The first time, it measures the summary to decide whether a 全文/收起
 * toggle is needed, and keeps a collapsed result in the bean's expand state. A praise tap sends a
 * signed JSON request through Retrofit on an IO thread. On the main thread it then updates the
 * bean's count, and the count view too if that view still shows the bean. A share tap opens the
 * one-key share panel with the post's summary, cover and detail link.
 */
package com.galrotia.cashou.activity.friendcyc.materials.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.materials.bean.FriendCycMatericalsBean;
import com.galrotia.cashou.activity.friendcyc.materials.bean.MaterialsAddPraiseBean;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FriendCycMaterialsAdapter extends BaseRecyclerViewAdapter<FriendCycMatericalsBean.AllListBean>{

    private String TAG = "FriendCycGatherAdapter";
    /**
     * Kept for Glide loads, preference reads, toasts and the share panel.
     */
    private Context mBaseContext;
    private boolean isDeleteAble = true;

    public FriendCycMaterialsAdapter(Context context) {
        super(context);
        mBaseContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved.
        return new ViewHolder(inflater.inflate(R.layout.item_friendcyc_materials, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        if (holder != null) {
            // Clearing cancels a pending avatar load, so a late image cannot land on a holder that
            // is reused for another item. The cover load is not cleared here.
            Glide.clear(((ViewHolder)holder).mCivPhoto);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final FriendCycMatericalsBean.AllListBean bean = getItem(position);
        // When getItem returns null, the holder keeps the texts, images and click listeners from
        // the row it last showed.
        if (bean != null) {
            // With no disk cache and memory cache skipped, every bind fetches the avatar again
            // instead of reusing a cached copy.
            Glide.with(mBaseContext)
                    .load(bean.getAuthorheadimg())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(mHolder.mCivPhoto);

            mHolder.mTvName.setText(bean.getAuthor());
            mHolder.mTvTime.setText(bean.getPublicdate());

            final String content = bean.getSummary();
            mHolder.mTvContent.setText(content);

            LogUtils.e(TAG, "bean.getCommentNum()=" + bean.getCommentNum());
            LogUtils.e(TAG, "bean.getPraiseNum()=" + bean.getPraiseNum());

            // An empty summary hides the content view entirely, so no blank line is left in the
            // row.
            if (StringUtils.isEmpty(content)) {
                mHolder.mTvContent.setVisibility(View.GONE);
            } else {
                mHolder.mTvContent.setVisibility(View.VISIBLE);
            }

            // The int is turned into a String first, because TextView.setText(int) would treat the
            // number as a string resource id.
            mHolder.mTvCommentNum.setText("" + bean.getCommentNum());
            mHolder.mTvThumbUpNum.setText("" + bean.getPraiseNum());
            // The praise reply writes its count here only while the view still shows this bean.
            mHolder.mTvThumbUpNum.setTag(bean);

            /**封面图*/
            Glide.with(mBaseContext)
                    .load(bean.getPhotoURL())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(mHolder.mIvCover);

            /**展开收起按钮状态设置*/
            int expandState = bean.getExpandState();
            // -1 means the summary has not been measured yet, or it was measured and fits in two
            // lines.
            if (expandState == -1) {
                /**
                 * 未定义状态,计算行数*/
                mHolder.mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed before anything else so the check runs once per bind rather than
                        // before every frame.
                        mHolder.mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Example: a five-line summary is cut to two lines, shows 全文 and is stored
                        // as 0, so later binds skip measuring. A two-line summary hides the toggle
                        // and stays -1, so it is measured again on each bind.
                        if (mHolder.mTvContent.getLineCount() > 2) {
                            mHolder.mTvContent.setMaxLines(2);
                            mHolder.mTvExpand.setVisibility(View.VISIBLE);
                            mHolder.mTvExpand.setText("全文");
                            bean.setExpandState(0);
                        } else {
                            mHolder.mTvExpand.setVisibility(View.GONE);
                            bean.setExpandState(-1);
                        }
                        return true;
                    }
                });
                // Runs at once, before the listener fires. A recycled view may still be limited to
                // two lines from a collapsed row, and lifting the limit lets the count cover the
                // full text.
                mHolder.mTvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                // Any value other than 0 or 1 changes neither the max lines nor the toggle, so
                // both stay as the previous row left them.
                switch (expandState) {
                    case 0:
                        /**
                         * 收起状态
                         * */
                        mHolder.mTvContent.setMaxLines(2);
                        mHolder.mTvExpand.setVisibility(View.VISIBLE);
                        mHolder.mTvExpand.setText("全文");
                        break;
                    case 1:
                        /**
                         * 展开状态
                         * */
                        mHolder.mTvContent.setMaxLines(Integer.MAX_VALUE);
                        mHolder.mTvExpand.setVisibility(View.VISIBLE);
                        mHolder.mTvExpand.setText("收起");
                        break;
                }
            }

            /**
             * 点击分享
             * */
            mHolder.mLlyShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are replaced on every bind, so a tap always acts on the bean bound
                    // last to this holder.
                    shareToWeChat(bean);
                }
            });

            mHolder.mLlyThumbUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count view is passed along so the reply can check its tag before writing
                    // to it.
                    thumbUp(bean, mHolder.mTvThumbUpNum);
                }
            });
        }
    }

    /**
     * 点赞
     * */
    private void thumbUp(final FriendCycMatericalsBean.AllListBean bean, final TextView textView) {
        // When no user id is stored, the default 0 sends "0".
        String userId = "" + PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0);
        String nickname = PreferenceUtil.getPreference(mBaseContext, "nikename");
        String time = TimeUtils.getTime();
        // sign and the "time" field come from the same time string, and both go in the request.
        String sign = MD5Utils.MD5(NativeHelper.getAppKey() + time);

        Gson gson = new Gson();
        //创建一个Map
        Map<String, String> map = new HashMap<String, String>();
        // Every value is a String, so Gson writes a flat JSON object of strings. HashMap gives no
        // fixed key order.
        map.put("materialID", "" + bean.getMaterialID());
        map.put("userId",userId);
        map.put("nickname", nickname);
        map.put("sign", sign);
        map.put("time", time);

        //Map转json
        String param = gson.toJson(map);
        LogUtils.e(TAG, "thumbUp param=" + param);
        RequestServes request = KashouRetrofit.create(RequestServes.class);
        // The request runs on an IO thread and the callbacks run on the main thread, which is
        // required for the toasts and setText below.
        request.addMaterialPraiseToService(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MaterialsAddPraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MaterialsAddPraiseBean value) {
                        LogUtils.e(TAG, "thumbUp value" + value.toString());
                        // errorCode 0 means success. Any other code shows the server's errorMsg
                        // and leaves the count unchanged.
                        if (value.getErrorCode() == 0) {
                            // Example: with praiseNum 5, an ispraise of 1 makes it 6 and an
                            // ispraise of 0 makes it 4. Any other ispraise value changes nothing
                            // and shows no toast.
                            int p = bean.getPraiseNum();
                            if (value.getIspraise() == 1) {
                                /**点赞*/
                                ToastUtils.showToast(mBaseContext, "点赞成功");
                                p++;
                                bean.setPraiseNum(p);
                                // The bean is updated even when the view has moved on to another
                                // item, so the next bind of this bean shows the new count.
                                if (textView.getTag() == bean) {
                                    textView.setText("" + p);
                                }
                            } else if (value.getIspraise() == 0) {
                                /**取消点赞*/
                                p--;
                                bean.setPraiseNum(p);
                                if (textView.getTag() == bean) {
                                    textView.setText("" + p);
                                }
                                ToastUtils.showToast(mBaseContext, "取消点赞");
                            }
                        } else {
                            ToastUtils.showToast(mBaseContext, value.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "thumbUp onError" + e.toString());
                        ToastUtils.showToast(mBaseContext, "网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void shareToWeChat(final FriendCycMatericalsBean.AllListBean bean) {
        // A new share panel is built on each tap from the tapped bean.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("卡瘦");
        // text是分享文本
        oks.setText(bean.getSummary());
        // The title link is the cover image URL, not the detail page.
        oks.setTitleUrl(bean.getPhotoURL());
        // isShare=1 is added to the detail link with an '&' separator.
        oks.setUrl(bean.getDetailURL()+"&isShare=1");
        // These callbacks only log the share result; the rows and beans are not touched.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.e(TAG, "onComplete" + " ---->  分享成功");
                platform.getName();// 获取平台名称
                platform.isClientValid();// 判断当前平台客户端是否已安装
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(TAG, "onError" + " ---->  分享失败");
                Log.e(TAG, "onError" + " ---->  分享失败" + Log.getStackTraceString(throwable));
                Log.e(TAG, "onError" + " ---->  分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e(TAG, "onCancel" + " ---->  分享取消");
            }
        });
        // The share panel calls onShare for the platform the user picks, before that platform
        // sends the content.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Both WeChat platform names get share type 4; any other platform keeps the share
                // type the panel would use by default.
                if ("Wechat".equals(platform.getName())) { //判断平台
                    paramsToShare.setShareType(4);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                } else {
                    Log.e(TAG, "platform.getName() ---->  null Wechat");
                }
            }
        });
        // Opens the platform chooser; the rest of the share runs through the callbacks above.
        oks.show(mBaseContext);
    }

    /**
     * An inner, non-static class, so its click handler can read the adapter's mOnItemClickLitener.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.civ_friendcyc_materials_author_photo)
        CircleImageView mCivPhoto;

        @Bind(R.id.iv_friendcyc_materials_thumb_up)
        ImageView mIvThumbUp;
        @Bind(R.id.iv_friendcyc_materials_comment)
        ImageView mIvComment;

        @Bind(R.id.lly_friendcyc_materials_thumb_up)
        LinearLayout mLlyThumbUp;
        @Bind(R.id.lly_friendcyc_materials_share)
        LinearLayout mLlyShare;
        @Bind(R.id.lly_friendcyc_materials_comment)
        LinearLayout mLlyComment;

        @Bind(R.id.tv_friendcyc_materials_author_name)
        TextView mTvName;
        @Bind(R.id.tv_friendcyc_materials_comment_num)
        TextView mTvCommentNum;
        @Bind(R.id.tv_friendcyc_materials_thumb_up_num)
        TextView mTvThumbUpNum;
        @Bind(R.id.tv_friendcyc_materials_publish_time)
        TextView mTvTime;
        @Bind(R.id.tv_friendcyc_materials_content)
        TextView mTvContent;
        @Bind(R.id.tv_friendcyc_materials_expand)
        TextView mTvExpand;

        @Bind(R.id.iv_friendcyc_materials_cover)
        ImageView mIvCover;
        @Bind(R.id.iv_friendcyc_materials_thumbnail)
        ImageView mIvThumbnail;

        @Bind(R.id.rly_friendcyc_materials_thumbnail)
        RelativeLayout mRlyThumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the view binder, filling every field before the constructor returns; a missing
            // required view throws at this point.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener set, row taps do nothing.
                    if (mOnItemClickLitener != null) {
                        // The position is read when the tap happens, not when the holder was
                        // bound, so it follows the item's place after the list changes.
                        mOnItemClickLitener.onItemClick(v, getPosition());
                    }

                }
            });
        }
    }
}
