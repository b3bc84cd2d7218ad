/*
 * Links the details layout's views to the activity's fields and sends clicks on the comment icon
 * and the submit text to the activity's onClick. bind looks up each view by id in the given
 * source, casts it to the field's type and assigns it. The two clickable views get debouncing
 * listeners. unbind nulls the same five fields. bind has to run after the layout is set, because
 * each lookup is required and fails if its id is absent.
 */
package com.galrotia.cashou.activity.friendcyc.materialdetails.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class MaterialDeatilsActivity$$ViewBinder<T extends MaterialDeatilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.cwv_material_details, "field 'cwvDetails'");
    target.cwvDetails = finder.castView(view, R.id.cwv_material_details, "field 'cwvDetails'");
    view = finder.findRequiredView(source, R.id.iv_friendcyc_materials_details_comment, "field 'mIvComments' and method 'onClick'");
    target.mIvComments = finder.castView(view, R.id.iv_friendcyc_materials_details_comment, "field 'mIvComments'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one is
    // handled. This cuts down duplicate submits before the presenter's flag is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_material_datil_comment_edit_content, "field 'etCommentEditContent'");
    target.etCommentEditContent = finder.castView(view, R.id.et_material_datil_comment_edit_content, "field 'etCommentEditContent'");
    view = finder.findRequiredView(source, R.id.tv_material_datil_comment_edit_submit, "field 'tvCommentEditSubmit' and method 'onClick'");
    target.tvCommentEditSubmit = finder.castView(view, R.id.tv_material_datil_comment_edit_submit, "field 'tvCommentEditSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_material_datil_comment_edit, "field 'llyCommentEdit'");
    target.llyCommentEdit = finder.castView(view, R.id.lly_material_datil_comment_edit, "field 'llyCommentEdit'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cwvDetails = null;
    target.mIvComments = null;
    target.etCommentEditContent = null;
    target.tvCommentEditSubmit = null;
    target.llyCommentEdit = null;
  }
}
