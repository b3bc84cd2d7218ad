/*
 * Finds the view with id rcy_red_package in the bound source and stores it in the activity's
 * mRecyclerView field. unbind sets that field back to null.
 */
package com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class ConversionMoneyActivity$$ViewBinder<T extends ConversionMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.rcy_red_package, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcy_red_package, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
