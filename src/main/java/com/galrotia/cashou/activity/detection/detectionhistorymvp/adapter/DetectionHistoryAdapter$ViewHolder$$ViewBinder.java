/*
 * Looks up the month title text view and the nested month list in a history row by id, casts them
 * and stores them in DetectionHistoryAdapter.ViewHolder. unbind clears both fields again.
 * ButterKnife.bind in the holder's constructor ends up calling bind here.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class DetectionHistoryAdapter$ViewHolder$$ViewBinder<T extends DetectionHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the row has no view with this
    // id, so the row layout must keep both ids.
    view = finder.findRequiredView(source, R.id.tv_history_month, "field 'mTvHistoryMonth'");
    target.mTvHistoryMonth = finder.castView(view, R.id.tv_history_month, "field 'mTvHistoryMonth'");
    view = finder.findRequiredView(source, R.id.lsv_history_month, "field 'mLvHistoryMonth'");
    target.mLvHistoryMonth = finder.castView(view, R.id.lsv_history_month, "field 'mLvHistoryMonth'");
  }

  @Override
  public void unbind(T target) {
    target.mTvHistoryMonth = null;
    target.mLvHistoryMonth = null;
  }
}
