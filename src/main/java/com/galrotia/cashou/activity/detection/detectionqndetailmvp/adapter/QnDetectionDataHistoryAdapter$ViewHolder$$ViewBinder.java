/*
 * Wires a data row's four views into a ViewHolder. bind finds each required id in the source and
 * casts it into the matching holder field, and unbind sets those fields back to null. The
 * adapter's row binding relies on bind having set all four first.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class QnDetectionDataHistoryAdapter$ViewHolder$$ViewBinder<T extends QnDetectionDataHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The field tvDetectionDataNum is bound to the id tv_detection_data_info, not an id with a
        // matching name, so a layout change must keep that id.
        View view;
        view = finder.findRequiredView(source, R.id.iv_detection_data_icon, "field 'ivDetectionDataIcon'");
        target.ivDetectionDataIcon = finder.castView(view, R.id.iv_detection_data_icon, "field 'ivDetectionDataIcon'");
        view = finder.findRequiredView(source, R.id.tv_detection_data_type, "field 'tvDetectionDataType'");
        target.tvDetectionDataType = finder.castView(view, R.id.tv_detection_data_type, "field 'tvDetectionDataType'");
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
