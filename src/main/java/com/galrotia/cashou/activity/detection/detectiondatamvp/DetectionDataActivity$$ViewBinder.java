/*
 * Connects the two views of the detection data layout to DetectionDataActivity's fields. bind
 * looks up each required id in the source and casts it into its field, and unbind sets both fields
 * back to null.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class DetectionDataActivity$$ViewBinder<T extends DetectionDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing, so the layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.rclv_detection_history, "field 'rclvDetectionHistory'");
    target.rclvDetectionHistory = finder.castView(view, R.id.rclv_detection_history, "field 'rclvDetectionHistory'");
    view = finder.findRequiredView(source, R.id.activity_detection_data, "field 'activityDetectionData'");
    target.activityDetectionData = finder.castView(view, R.id.activity_detection_data, "field 'activityDetectionData'");
  }

  @Override public void unbind(T target) {
    target.rclvDetectionHistory = null;
    target.activityDetectionData = null;
  }
}
