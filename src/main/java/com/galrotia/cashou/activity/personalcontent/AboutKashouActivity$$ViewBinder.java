/*
 * Connects AboutKashouActivity's layout to its fields. bind looks up five required views in the
 * source and casts each into the matching target field. It gives the four contact rows a click
 * listener that forwards the tapped view to target.onClick, which picks its branch by view id.
 * unbind nulls all five fields that bind set.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class AboutKashouActivity$$ViewBinder<T extends AboutKashouActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own findRequiredView, before the next lookup overwrites view.
    View view;
    // The quoted description is what the failure reports if this id is absent from the source.
    view = finder.findRequiredView(source, R.id.tv_office_public, "field 'tvOfficePublic' and method 'onClick'");
    target.tvOfficePublic = finder.castView(view, R.id.tv_office_public, "field 'tvOfficePublic'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_office_phone, "field 'tvOfficePhone' and method 'onClick'");
    target.tvOfficePhone = finder.castView(view, R.id.tv_office_phone, "field 'tvOfficePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_office_email, "field 'tvOfficeEmail' and method 'onClick'");
    target.tvOfficeEmail = finder.castView(view, R.id.tv_office_email, "field 'tvOfficeEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_office_webset, "field 'tvOfficeWebset' and method 'onClick'");
    target.tvOfficeWebset = finder.castView(view, R.id.tv_office_webset, "field 'tvOfficeWebset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label gets no listener because the activity only writes to it in onCreate and
    // leaves it out of its click ids.
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
  }

  @Override public void unbind(T target) {
    target.tvOfficePublic = null;
    target.tvOfficePhone = null;
    target.tvOfficeEmail = null;
    target.tvOfficeWebset = null;
    target.tvVersionName = null;
  }
}
