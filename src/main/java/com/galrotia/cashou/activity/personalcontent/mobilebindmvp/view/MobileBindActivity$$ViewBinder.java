/*
 * Wires the phone-binding activity's annotated fields to views in its layout and routes both
 * buttons' clicks to its onClick method. bind must run before the activity reads any of these
 * fields. unbind clears them again so the target no longer holds view references.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class MobileBindActivity$$ViewBinder<T extends MobileBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every binding here is mandatory. castView then converts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_mobile_bind_old_number, "field 'tvMobileBindOldNumber'");
    target.tvMobileBindOldNumber = finder.castView(view, R.id.tv_mobile_bind_old_number, "field 'tvMobileBindOldNumber'");
    view = finder.findRequiredView(source, R.id.lly_mobile_bind_head, "field 'llyMobileBindHead'");
    target.llyMobileBindHead = finder.castView(view, R.id.lly_mobile_bind_head, "field 'llyMobileBindHead'");
    view = finder.findRequiredView(source, R.id.et_mobile_bind_new_number, "field 'etMobileBindNewNumber'");
    target.etMobileBindNewNumber = finder.castView(view, R.id.et_mobile_bind_new_number, "field 'etMobileBindNewNumber'");
    view = finder.findRequiredView(source, R.id.et_mobile_bind_code, "field 'etMobileBindCode'");
    target.etMobileBindCode = finder.castView(view, R.id.et_mobile_bind_code, "field 'etMobileBindCode'");
    view = finder.findRequiredView(source, R.id.btn_mobile_bind_get_code, "field 'btnMobileBindGetCode' and method 'onClick'");
    target.btnMobileBindGetCode = finder.castView(view, R.id.btn_mobile_bind_get_code, "field 'btnMobileBindGetCode'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-loop pass, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The complete button shares the same onClick handler, and onClick tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.btn_mobile_bind_complete, "field 'btnMobileBindComplete' and method 'onClick'");
    target.btnMobileBindComplete = finder.castView(view, R.id.btn_mobile_bind_complete, "field 'btnMobileBindComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMobileBindOldNumber = null;
    target.llyMobileBindHead = null;
    target.etMobileBindNewNumber = null;
    target.etMobileBindCode = null;
    target.btnMobileBindGetCode = null;
    target.btnMobileBindComplete = null;
  }
}
