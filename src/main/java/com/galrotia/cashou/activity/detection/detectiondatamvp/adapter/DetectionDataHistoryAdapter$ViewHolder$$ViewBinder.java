/*
 * Connects the four views of a data row layout to ViewHolder's fields. bind finds each required id
 * in the source and assigns the cast view, and unbind sets all four back to null.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

@SuppressWarnings("JavaDoc")
public class DetectionDataHistoryAdapter$ViewHolder$$ViewBinder<T extends DetectionDataHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detection_data_icon, "field 'ivDetectionDataIcon'");
    target.ivDetectionDataIcon = finder.castView(view, R.id.iv_detection_data_icon, "field 'ivDetectionDataIcon'");
    view = finder.findRequiredView(source, R.id.tv_detection_data_type, "field 'tvDetectionDataType'");
    target.tvDetectionDataType = finder.castView(view, R.id.tv_detection_data_type, "field 'tvDetectionDataType'");
    // tv_detection_data_info ends up in tvDetectionDataNum, which the adapter fills with value
    // plus unit; tv_detection_data_model ends up in tvDetectionDataModel, which shows the level
    // tag.
    view = finder.findRequiredView(source, R.id.tv_detection_data_info, "field 'tvDetectionDataNum'");
    target.tvDetectionDataNum = finder.castView(view, R.id.tv_detection_data_info, "field 'tvDetectionDataNum'");
    view = finder.findRequiredView(source, R.id.tv_detection_data_model, "field 'tvDetectionDataModel'");
    target.tvDetectionDataModel = finder.castView(view, R.id.tv_detection_data_model, "field 'tvDetectionDataModel'");
  }

  @Override public void unbind(T target) {
    target.ivDetectionDataIcon = null;
    target.tvDetectionDataType = null;
    target.tvDetectionDataNum = null;
    target.tvDetectionDataModel = null;
  }
}
