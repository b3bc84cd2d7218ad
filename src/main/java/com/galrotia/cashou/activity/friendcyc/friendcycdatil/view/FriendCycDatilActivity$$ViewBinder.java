/*
 * Binds the detail screen's layout views to the activity's fields and routes taps on them to the
 * activity. bind looks up twenty view ids in the source, checks each view's type and stores it in
 * the matching field of the target. Six of those views (thumb-up, delete, report, comment, video
 * thumbnail and comment submit) also get a click listener that forwards to the target's single
 * onClick. unbind clears the same twenty fields. bind can only succeed once the layout holding
 * these ids is in place, because every lookup is required.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

/**
 * The type bound T extends the activity, so bind and unbind can write the activity's
 * package-visible fields directly and need no reflection.
 */
public class FriendCycDatilActivity$$ViewBinder<T extends FriendCycDatilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view's type does not match the field; the quoted description is what each failure message
    // names.
    view = finder.findRequiredView(source, R.id.iv_friendcyc_datil_author_photo, "field 'ivAuthorPhoto'");
    target.ivAuthorPhoto = finder.castView(view, R.id.iv_friendcyc_datil_author_photo, "field 'ivAuthorPhoto'");
    view = finder.findRequiredView(source, R.id.tv_friendcyc_datil_author_name, "field 'tvAuthorName'");
    target.tvAuthorName = finder.castView(view, R.id.tv_friendcyc_datil_author_name, "field 'tvAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_friendcyc_datil_publish_time, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.tv_friendcyc_datil_publish_time, "field 'tvPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_friendcyc_datil_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_friendcyc_datil_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.fvng_friendcyc_datil_nine_grid, "field 'fvngNineGrid'");
    target.fvngNineGrid = finder.castView(view, R.id.fvng_friendcyc_datil_nine_grid, "field 'fvngNineGrid'");
    view = finder.findRequiredView(source, R.id.iv_friendcyc_datil_thumb_up, "field 'ivThumbUp'");
    target.ivThumbUp = finder.castView(view, R.id.iv_friendcyc_datil_thumb_up, "field 'ivThumbUp'");
    view = finder.findRequiredView(source, R.id.tv_friendcyc_datil_thumb_up_num, "field 'tvThumbUpNum'");
    target.tvThumbUpNum = finder.castView(view, R.id.tv_friendcyc_datil_thumb_up_num, "field 'tvThumbUpNum'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.lly_friendcyc_datil_thumb_up, "field 'llyThumbUp' and method 'onClick'");
    target.llyThumbUp = finder.castView(view, R.id.lly_friendcyc_datil_thumb_up, "field 'llyThumbUp'");
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // handled, so a quick double tap on thumb-up, submit or delete reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged, and onClick tells the six sources apart by
        // its id.
        target.onClick(p0);
      }
    });
    // Delete and report are bound the same way; the activity shows only one of them, depending on
    // whether the viewer wrote the post.
    view = finder.findRequiredView(source, R.id.lly_friendcyc_datil_author_delete, "field 'llyDelete' and method 'onClick'");
    target.llyDelete = finder.castView(view, R.id.lly_friendcyc_datil_author_delete, "field 'llyDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_friendcyc_datil_author_report, "field 'llyReport' and method 'onClick'");
    target.llyReport = finder.castView(view, R.id.lly_friendcyc_datil_author_report, "field 'llyReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_friendcyc_datil_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_friendcyc_datil_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tv_friendcyc_datil_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_friendcyc_datil_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.lly_friendcyc_datil_comment, "field 'llyComment' and method 'onClick'");
    target.llyComment = finder.castView(view, R.id.lly_friendcyc_datil_comment, "field 'llyComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_friendcyc_datil_thumbnail, "field 'ivThumbnail'");
    target.ivThumbnail = finder.castView(view, R.id.iv_friendcyc_datil_thumbnail, "field 'ivThumbnail'");
    // The listener goes on the container around the thumbnail, not on the ImageView bound just
    // above, so a tap anywhere on the video area opens the player.
    view = finder.findRequiredView(source, R.id.rly_friendcyc_datil_thumbnail, "field 'rlyThumbnail' and method 'onClick'");
    target.rlyThumbnail = finder.castView(view, R.id.rly_friendcyc_datil_thumbnail, "field 'rlyThumbnail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_friendcyc_datil_comment_edit_content, "field 'etCommentEditContent'");
    target.etCommentEditContent = finder.castView(view, R.id.et_friendcyc_datil_comment_edit_content, "field 'etCommentEditContent'");
    // The submit text view gets a click listener; the edit text bound just above does not.
    view = finder.findRequiredView(source, R.id.tv_friendcyc_datil_comment_edit_submit, "field 'tvCommentEditSubmit' and method 'onClick'");
    target.tvCommentEditSubmit = finder.castView(view, R.id.tv_friendcyc_datil_comment_edit_submit, "field 'tvCommentEditSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_friendcyc_datil_comment_edit, "field 'llyCommentEdit'");
    target.llyCommentEdit = finder.castView(view, R.id.lly_friendcyc_datil_comment_edit, "field 'llyCommentEdit'");
    view = finder.findRequiredView(source, R.id.lv_friendcyc_datil_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_friendcyc_datil_comment, "field 'lvComment'");
    // This ScrollView is the one the activity scrolls when the soft keyboard takes up part of the
    // window.
    view = finder.findRequiredView(source, R.id.scv_friendcyc_datil, "field 'svFriendDatil'");
    target.svFriendDatil = finder.castView(view, R.id.scv_friendcyc_datil, "field 'svFriendDatil'");
  }

  /**
   * unbind sets the same twenty fields to null. The click listeners stay on the views, and any
   * later use of these fields by the activity would hit null.
   */
  @Override public void unbind(T target) {
    target.ivAuthorPhoto = null;
    target.tvAuthorName = null;
    target.tvPublishTime = null;
    target.tvContent = null;
    target.fvngNineGrid = null;
    target.ivThumbUp = null;
    target.tvThumbUpNum = null;
    target.llyThumbUp = null;
    target.llyDelete = null;
    target.llyReport = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.llyComment = null;
    target.ivThumbnail = null;
    target.rlyThumbnail = null;
    target.etCommentEditContent = null;
    target.tvCommentEditSubmit = null;
    target.llyCommentEdit = null;
    target.lvComment = null;
    target.svFriendDatil = null;
  }
}
