/*
 * Binds the three annotated fields of the detection data activity to views found in the given
 * source by resource id, and clears them again on unbind. findRequiredView fails when an id is
 * absent. castView converts each found view to the field's declared type.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class QnDetectionDataActivity$$ViewBinder<T extends QnDetectionDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rclv_detection_history, "field 'rclvDetectionHistory'");
    target.rclvDetectionHistory = finder.castView(view, R.id.rclv_detection_history, "field 'rclvDetectionHistory'");
    view = finder.findRequiredView(source, R.id.activity_detection_data, "field 'activityDetectionData'");
    target.activityDetectionData = finder.castView(view, R.id.activity_detection_data, "field 'activityDetectionData'");
    view = finder.findRequiredView(source, R.id.tv_detection_data_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_detection_data_share, "field 'tvShare'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops this activity's references to its views once unbinding happens.
    target.rclvDetectionHistory = null;
    target.activityDetectionData = null;
    target.tvShare = null;
  }
}
