/*
 * Fills and clears the viewPager field of a CircleFragment: bind finds the required
 * bvp_main_circle view in source and casts it into the field, and unbind sets the field back to
 * null.
 */
package com.galrotia.cashou.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.widget.BanViewPager;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bvp_main_circle, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.bvp_main_circle, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
