/*
 * Wires the four TextView fields of DetectionDateDetailDialog to views in its inflated layout and
 * clears them again. bind runs when the dialog calls ButterKnife.bind in onCreateView, and unbind
 * runs when it calls ButterKnife.unbind in onDestroyView, so the fields hold views only between
 * those two calls.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class DetectionDateDetailDialog$$ViewBinder<T extends DetectionDateDetailDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted field name
        // goes into that error message. castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_detection_title, "field 'tvDetectionTitle'");
        target.tvDetectionTitle = finder.castView(view, R.id.tv_detection_title, "field 'tvDetectionTitle'");
        view = finder.findRequiredView(source, R.id.tv_detection_value, "field 'tvDetectionValue'");
        target.tvDetectionValue = finder.castView(view, R.id.tv_detection_value, "field 'tvDetectionValue'");
        view = finder.findRequiredView(source, R.id.tv_dialog_make_sure_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_dialog_make_sure_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSurre'");
        target.tvSurre = finder.castView(view, R.id.tv_sure, "field 'tvSurre'");
    }

    @Override
    public void unbind(T target) {
        target.tvDetectionTitle = null;
        target.tvDetectionValue = null;
        target.tvContent = null;
        target.tvSurre = null;
    }
}
