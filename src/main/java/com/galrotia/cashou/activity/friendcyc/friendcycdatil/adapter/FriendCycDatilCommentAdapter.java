/*
 * Binds a list of comment beans to rows of a list view: setData stores the list, getCount and
 * getView read it by position, and each row shows the author, an optional reply target, the time,
 * the text and an avatar loaded by Glide. Rows are recycled through a ViewHolder kept in the
 * view's tag, so every field of a reused row is rewritten on each bind. setData must be called
 * before the list first asks for the count, because getCount reads the list directly.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDatilBean;
import com.galrotia.cashou.common.utils.StringUtils;

import java.util.List;

public class FriendCycDatilCommentAdapter extends BaseAdapter {
    private Context mBaseContext;
    private LayoutInflater mInflater;
    private List<FriendCycDatilBean.ArticleDetailBean.CommentListBean> mData;
    private String TAG = "FriendCycDatilCommentAdapter";

    public FriendCycDatilCommentAdapter(Context context) {
        mBaseContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and does not notify the list view, so the caller must
     * refresh the list after changing the data.
     */
    public void setData(List<FriendCycDatilBean.ArticleDetailBean.CommentListBean> datas) {
        mData = datas;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in the tag replaces the fresh one made above.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_friendcyc_comment, null);
            // 赋值
            holder.mTvAuther = (TextView) convertView.findViewById(R.id.tv_comment_item_auther);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_comment_item_time);
            holder.mIvAutherImg = (ImageView) convertView.findViewById(R.id.iv_comment_item_auther_img);
            holder.mLLyReply = (LinearLayout) convertView.findViewById(R.id.lly_comment_reply);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_comment_item_conent);
            holder.mTvReplyName = (TextView) convertView.findViewById(R.id.tv_comment_item_reply_name);

            // 类结合
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 赋值
        FriendCycDatilBean.ArticleDetailBean.CommentListBean bean = mData.get(position);
        String replyName = bean.getReplyNickname();
        // Both branches set the reply row's visibility because a recycled row may still be in the
        // other state. For example, a comment with no reply target shows "Ann:" with the reply row
        // hidden. A reply to Bob shows "Ann" and then a visible "Bob:", so the colon always
        // follows the last name shown.
        if (StringUtils.isEmpty(replyName)) {
            // 不回复指定人
            holder.mLLyReply.setVisibility(View.GONE);
            holder.mTvAuther.setText(bean.getNickname() + ":");  // 评论作者
        } else {
            // 回复指定人
            holder.mLLyReply.setVisibility(View.VISIBLE);
            holder.mTvAuther.setText(bean.getNickname());  // 评论作者
            holder.mTvReplyName.setText(bean.getReplyNickname() + ":");  // 回复人
        }
        holder.mTvTime.setText(bean.getCommentDate()); // 时间
        holder.mTvContent.setText(bean.getCommentary());  // 内容

        // 用Glide库加载头像，不使用缓存
        Glide.with(mBaseContext).load(bean.getHeadimg())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.mIvAutherImg);


        return convertView;
    }

    private static class ViewHolder {
        private ImageView mIvAutherImg;
        private TextView mTvAuther;
        private TextView mTvTime;
        private LinearLayout mLLyReply;
        private TextView mTvContent;
        private TextView mTvReplyName;
    }
}
