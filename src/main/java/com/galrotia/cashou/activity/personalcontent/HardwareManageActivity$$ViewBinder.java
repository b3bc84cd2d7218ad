/*
 * Binds HardwareManageActivity's two radio buttons and two row layouts. Only the rows get click
 * listeners, and each forwards the tapped view to target.onClick, which tells them apart by id.
 * unbind nulls all four fields that bind set.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class HardwareManageActivity$$ViewBinder<T extends HardwareManageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each row's listener is attached right after that row is
    // found and before the next lookup replaces view.
    View view;
    view = finder.findRequiredView(source, R.id.rbtn_hardware_manage_tf, "field 'rbtnHardwareManageTf'");
    target.rbtnHardwareManageTf = finder.castView(view, R.id.rbtn_hardware_manage_tf, "field 'rbtnHardwareManageTf'");
    view = finder.findRequiredView(source, R.id.lly_hardware_manage_tf, "field 'llyHardwareManageTf' and method 'onClick'");
    target.llyHardwareManageTf = finder.castView(view, R.id.lly_hardware_manage_tf, "field 'llyHardwareManageTf'");
    // Debounced, so a repeat tap that arrives before the main thread has processed the first one
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_hardware_manage_qn, "field 'rbtnHardwareManageQn'");
    target.rbtnHardwareManageQn = finder.castView(view, R.id.rbtn_hardware_manage_qn, "field 'rbtnHardwareManageQn'");
    view = finder.findRequiredView(source, R.id.lly_hardware_manage_qn, "field 'llyHardwareManageQn' and method 'onClick'");
    target.llyHardwareManageQn = finder.castView(view, R.id.lly_hardware_manage_qn, "field 'llyHardwareManageQn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rbtnHardwareManageTf = null;
    target.llyHardwareManageTf = null;
    target.rbtnHardwareManageQn = null;
    target.llyHardwareManageQn = null;
  }
}
