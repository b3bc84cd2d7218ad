/*
 * Fills the four view fields of the adapter's data row holder from its item view. Each id is
 * required, cast to the field's type and assigned, and unbind nulls the same four fields. The
 * holder binds from its constructor, so a row layout missing any of these ids fails when the
 * holder is created.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class DetectionDataHistoryAdapter$ViewHolder$$ViewBinder<T extends DetectionDataHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detection_data_icon, "field 'ivDetectionDataIcon'");
    target.ivDetectionDataIcon = finder.castView(view, R.id.iv_detection_data_icon, "field 'ivDetectionDataIcon'");
    view = finder.findRequiredView(source, R.id.tv_detection_data_type, "field 'tvDetectionDataType'");
    target.tvDetectionDataType = finder.castView(view, R.id.tv_detection_data_type, "field 'tvDetectionDataType'");
    // The tv_detection_data_info view becomes tvDetectionDataNum, which the adapter fills with the
    // value followed by its unit.
    view = finder.findRequiredView(source, R.id.tv_detection_data_info, "field 'tvDetectionDataNum'");
    target.tvDetectionDataNum = finder.castView(view, R.id.tv_detection_data_info, "field 'tvDetectionDataNum'");
    view = finder.findRequiredView(source, R.id.tv_detection_data_model, "field 'tvDetectionDataModel'");
    target.tvDetectionDataModel = finder.castView(view, R.id.tv_detection_data_model, "field 'tvDetectionDataModel'");
  }

  @Override
  public void unbind(T target) {
    target.ivDetectionDataIcon = null;
    target.tvDetectionDataType = null;
    target.tvDetectionDataNum = null;
    target.tvDetectionDataModel = null;
  }
}
