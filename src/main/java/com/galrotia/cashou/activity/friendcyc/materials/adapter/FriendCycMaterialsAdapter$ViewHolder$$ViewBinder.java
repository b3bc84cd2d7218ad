/*
 * Connects each view field of the materials list row holder to its view in the row layout, and
 * clears those fields again. bind looks up each of the fifteen ids with findRequiredView, then
 * casts the result to the field's declared type. unbind sets the same fifteen fields back to null.
 * The holder's constructor calls ButterKnife.bind, which runs this binder, so every field is set
 * before onBindViewHolder reads it.
 */
package com.galrotia.cashou.activity.friendcyc.materials.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

/**
 * The bound on T lets this binder fill a ViewHolder or any subclass of it. The holder's fields
 * have no access modifier, so this class must stay in the adapter's package to assign them.
 */
public class FriendCycMaterialsAdapter$ViewHolder$$ViewBinder<T extends FriendCycMaterialsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each view is stored in its field right away.
        View view;
        // findRequiredView throws when the id is not under source. The quoted text only names the
        // field in that error, so a layout missing any of these ids fails when the holder is
        // built.
        view = finder.findRequiredView(source, R.id.civ_friendcyc_materials_author_photo, "field 'mCivPhoto'");
        // castView casts to the field's type, so a view of a different class in the layout fails
        // here with the same field name in the message.
        target.mCivPhoto = finder.castView(view, R.id.civ_friendcyc_materials_author_photo, "field 'mCivPhoto'");
        view = finder.findRequiredView(source, R.id.iv_friendcyc_materials_thumb_up, "field 'mIvThumbUp'");
        target.mIvThumbUp = finder.castView(view, R.id.iv_friendcyc_materials_thumb_up, "field 'mIvThumbUp'");
        view = finder.findRequiredView(source, R.id.iv_friendcyc_materials_comment, "field 'mIvComment'");
        target.mIvComment = finder.castView(view, R.id.iv_friendcyc_materials_comment, "field 'mIvComment'");
        view = finder.findRequiredView(source, R.id.lly_friendcyc_materials_thumb_up, "field 'mLlyThumbUp'");
        target.mLlyThumbUp = finder.castView(view, R.id.lly_friendcyc_materials_thumb_up, "field 'mLlyThumbUp'");
        view = finder.findRequiredView(source, R.id.lly_friendcyc_materials_share, "field 'mLlyShare'");
        target.mLlyShare = finder.castView(view, R.id.lly_friendcyc_materials_share, "field 'mLlyShare'");
        view = finder.findRequiredView(source, R.id.lly_friendcyc_materials_comment, "field 'mLlyComment'");
        target.mLlyComment = finder.castView(view, R.id.lly_friendcyc_materials_comment, "field 'mLlyComment'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_materials_author_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_friendcyc_materials_author_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_materials_comment_num, "field 'mTvCommentNum'");
        target.mTvCommentNum = finder.castView(view, R.id.tv_friendcyc_materials_comment_num, "field 'mTvCommentNum'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_materials_thumb_up_num, "field 'mTvThumbUpNum'");
        target.mTvThumbUpNum = finder.castView(view, R.id.tv_friendcyc_materials_thumb_up_num, "field 'mTvThumbUpNum'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_materials_publish_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_friendcyc_materials_publish_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_materials_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_friendcyc_materials_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_friendcyc_materials_expand, "field 'mTvExpand'");
        target.mTvExpand = finder.castView(view, R.id.tv_friendcyc_materials_expand, "field 'mTvExpand'");
        view = finder.findRequiredView(source, R.id.iv_friendcyc_materials_cover, "field 'mIvCover'");
        target.mIvCover = finder.castView(view, R.id.iv_friendcyc_materials_cover, "field 'mIvCover'");
        view = finder.findRequiredView(source, R.id.iv_friendcyc_materials_thumbnail, "field 'mIvThumbnail'");
        target.mIvThumbnail = finder.castView(view, R.id.iv_friendcyc_materials_thumbnail, "field 'mIvThumbnail'");
        view = finder.findRequiredView(source, R.id.rly_friendcyc_materials_thumbnail, "field 'mRlyThumbnail'");
        target.mRlyThumbnail = finder.castView(view, R.id.rly_friendcyc_materials_thumbnail, "field 'mRlyThumbnail'");
    }

    /**
     * Call this only after the last use of these fields: onBindViewHolder and onViewRecycled read
     * them without null checks.
     */
    @Override
    public void unbind(T target) {
        target.mCivPhoto = null;

        target.mIvThumbUp = null;
        target.mIvComment = null;

        target.mLlyThumbUp = null;
        target.mLlyShare = null;
        target.mLlyComment = null;

        target.mTvName = null;
        target.mTvCommentNum = null;
        target.mTvThumbUpNum = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvExpand =null;

        target.mIvCover = null;
        target.mIvThumbnail = null;
        target.mRlyThumbnail = null;
    }
}
