/*
 * Binds the activity's mRecyclerView field to the view with id recv_body_detail on bind, and sets
 * it back to null on unbind.
 */
package com.galrotia.cashou.activity.detection.infotablemvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class InfoTableActivity$$ViewBinder<T extends InfoTableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.recv_body_detail, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recv_body_detail, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
