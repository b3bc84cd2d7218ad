/*
 * Finds the history screen's widgets in the given source and stores them in the activity's fields,
 * then hooks up the go-detect button. bind uses findRequiredView, so every listed id must exist in
 * the inflated layout. unbind clears the same five fields.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class DetectionHistoryTfActivity$$ViewBinder<T extends DetectionHistoryTfActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_detction_history, "field 'rcvDetctionHistory'");
    target.rcvDetctionHistory = finder.castView(view, R.id.rcv_detction_history, "field 'rcvDetctionHistory'");
    view = finder.findRequiredView(source, R.id.rel_detction_history, "field 'relDetctionHistory'");
    target.relDetctionHistory = finder.castView(view, R.id.rel_detction_history, "field 'relDetctionHistory'");
    view = finder.findRequiredView(source, R.id.sly_detction_history, "field 'slyDetctionHistory'");
    target.slyDetctionHistory = finder.castView(view, R.id.sly_detction_history, "field 'slyDetctionHistory'");
    view = finder.findRequiredView(source, R.id.btn_detection_history_go_detect, "field 'btnDetectionHistoryGoDetect' and method 'onClick'");
    target.btnDetectionHistoryGoDetect = finder.castView(view, R.id.btn_detection_history_go_detect, "field 'btnDetectionHistoryGoDetect'");
    // Clicks pass through DebouncingOnClickListener, which suppresses repeated clicks that arrive
    // in quick succession, before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_detection_history_no_data, "field 'llyDetectionHistoryNoData'");
    target.llyDetectionHistoryNoData = finder.castView(view, R.id.lly_detection_history_no_data, "field 'llyDetectionHistoryNoData'");
  }

  /**
   * Only the five view references are cleared here; the click listener set in bind stays attached
   * to the button view.
   */
  public void unbind(T target) {
    target.rcvDetctionHistory = null;
    target.relDetctionHistory = null;
    target.slyDetctionHistory = null;
    target.btnDetectionHistoryGoDetect = null;
    target.llyDetectionHistoryNoData = null;
  }
}
