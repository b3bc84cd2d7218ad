/*
 * Connects a MainActivity to its layout by finding the required view pager and tab layout by id
 * and casting them into its fields; unbind sets both fields back to null.
 */
package com.galrotia.cashou.activity.main;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvp_main, "field 'mNvpMain'");
    target.mNvpMain = finder.castView(view, R.id.nvp_main, "field 'mNvpMain'");
    view = finder.findRequiredView(source, R.id.tly_main, "field 'mTlyMain'");
    target.mTlyMain = finder.castView(view, R.id.tly_main, "field 'mTlyMain'");
  }

  @Override public void unbind(T target) {
    target.mNvpMain = null;
    target.mTlyMain = null;
  }
}
