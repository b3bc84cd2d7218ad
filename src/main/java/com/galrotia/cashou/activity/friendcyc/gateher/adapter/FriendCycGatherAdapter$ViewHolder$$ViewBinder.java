/*
 * Fills the fifteen annotated view fields of the gather list's ViewHolder from an inflated item
 * layout, and clears them again. ButterKnife.bind on the holder reaches bind, which looks up each
 * field's view by its resource id in source and casts it to the field's declared type. unbind sets
 * the same fields back to null. The ids, field names and types here must match the @Bind
 * annotations on the holder, because every lookup is required.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

/**
 * The class sits in the holder's package so it can assign the holder's package-private fields
 * directly. Bounding T to the holder lets each assignment type-check.
 */
public class FriendCycGatherAdapter$ViewHolder$$ViewBinder<T extends FriendCycGatherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. The text argument names the field in the error
        // ButterKnife raises when an id is missing from the item layout.
        View view;
        view = finder.findRequiredView(source, R.id.civ_friendcyc_gather_author_photo, "field 'mCivPhoto'");
        // castView converts to the declared field type, here CircleImageView, so a layout view of
        // a different class is reported at bind time rather than later when data is shown.
        target.mCivPhoto = finder.castView(view, R.id.civ_friendcyc_gather_author_photo, "field 'mCivPhoto'");
        view = finder.findRequiredView(source, R.id.iv_friendcyc_gather_thumb_up, "field 'mIvThumbUp'");
        target.mIvThumbUp = finder.castView(view, R.id.iv_friendcyc_gather_thumb_up, "field 'mIvThumbUp'");
        view = finder.findRequiredView(source, R.id.iv_friendcyc_gather_comment, "field 'mIvComment'");
        target.mIvComment = finder.castView(view, R.id.iv_friendcyc_gather_comment, "field 'mIvComment'");
        view = finder.findRequiredView(source, R.id.lly_friendcyc_gather_thumb_up, "field 'mLlyThumbUp'");
        target.mLlyThumbUp = finder.castView(view, R.id.lly_friendcyc_gather_thumb_up, "field 'mLlyThumbUp'");
        view = finder.findRequiredView(source, R.id.lly_friendcyc_gather_comment, "field 'mLlyComment'");
        target.mLlyComment = finder.castView(view, R.id.lly_friendcyc_gather_comment, "field 'mLlyComment'");
        view = finder.findRequiredView(source, R.id.lly_friendcyc_gather_author_report, "field 'mLlyReport'");
        target.mLlyReport = finder.castView(view, R.id.lly_friendcyc_gather_author_report, "field 'mLlyReport'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_gather_author_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_friendcyc_gather_author_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_gather_comment_num, "field 'mTvCommentNum'");
        target.mTvCommentNum = finder.castView(view, R.id.tv_friendcyc_gather_comment_num, "field 'mTvCommentNum'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_gather_thumb_up_num, "field 'mTvThumbUpNum'");
        target.mTvThumbUpNum = finder.castView(view, R.id.tv_friendcyc_gather_thumb_up_num, "field 'mTvThumbUpNum'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_gather_publish_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_friendcyc_gather_publish_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_gather_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_friendcyc_gather_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_gather_expand, "field 'mTvExpand'");
        target.mTvExpand = finder.castView(view, R.id.tv_friendcyc_gather_expand, "field 'mTvExpand'");
        view = finder.findRequiredView(source, R.id.fvng_friendcyc_gather_nine_grid, "field 'mFnglNineGrid'");
        target.mFnglNineGrid = finder.castView(view, R.id.fvng_friendcyc_gather_nine_grid, "field 'mFnglNineGrid'");
        // The thumbnail image and its container are bound last; order does not matter here because
        // each lookup is independent of the others.
        view = finder.findRequiredView(source, R.id.iv_friendcyc_gather_thumbnail, "field 'mIvThumbnail'");
        target.mIvThumbnail = finder.castView(view, R.id.iv_friendcyc_gather_thumbnail, "field 'mIvThumbnail'");
        view = finder.findRequiredView(source, R.id.rly_friendcyc_gather_thumbnail, "field 'mRlyThumbnail'");
        target.mRlyThumbnail = finder.castView(view, R.id.rly_friendcyc_gather_thumbnail, "field 'mRlyThumbnail'");
    }

    /**
     * Nulls exactly the fifteen fields that bind assigned, so the holder keeps no reference to the
     * views after unbinding. The views themselves are not touched.
     */
    @Override
    public void unbind(T target) {
        target.mCivPhoto = null;
        target.mIvThumbUp = null;
        target.mIvComment = null;
        target.mLlyThumbUp = null;
        target.mLlyComment = null;
        target.mLlyReport = null;
        target.mTvName = null;
        target.mTvCommentNum = null;
        target.mTvThumbUpNum = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvExpand = null;
        target.mFnglNineGrid = null;
        target.mIvThumbnail = null;
        target.mRlyThumbnail = null;
    }
}
