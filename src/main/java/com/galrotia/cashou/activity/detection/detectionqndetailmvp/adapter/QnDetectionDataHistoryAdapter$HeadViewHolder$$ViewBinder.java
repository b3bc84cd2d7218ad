/*
 * Wires the header row's views into a HeadViewHolder. bind looks up each of six view ids in the
 * source and stores the cast view in the holder field with the same role, and unbind clears those
 * same fields. bind must run before the adapter reads the fields, and after unbind the holder no
 * longer references the views.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

/**
 * The type bound ties this binder to HeadViewHolder, so each field it writes must exist on that
 * holder with a view type that fits the cast.
 */
public class QnDetectionDataHistoryAdapter$HeadViewHolder$$ViewBinder<T extends QnDetectionDataHistoryAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each id is required: if the header layout lacks one, the lookup fails here with the
        // quoted field name in its message, instead of leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.my_page_rcv_head_img, "field 'ivDetectionDataIcon'");
        target.ivDetectionDataIcon = finder.castView(view, R.id.my_page_rcv_head_img, "field 'ivDetectionDataIcon'");
        view = finder.findRequiredView(source, R.id.tv_detection_data_rcv_username, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_detection_data_rcv_username, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_health_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_health_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tv_health_score_describe, "field 'tvScoreDes'");
        target.tvScoreDes = finder.castView(view, R.id.tv_health_score_describe, "field 'tvScoreDes'");
        view = finder.findRequiredView(source, R.id.tv_detect_date, "field 'tvDetectDate'");
        target.tvDetectDate = finder.castView(view, R.id.tv_detect_date, "field 'tvDetectDate'");
        view = finder.findRequiredView(source, R.id.iv_judge_body, "field 'ivJudgyBody'");
        target.ivJudgyBody = finder.castView(view, R.id.iv_judge_body, "field 'ivJudgyBody'");
    }

    @Override
    public void unbind(T target) {
        target.ivDetectionDataIcon = null;
        target.tvUserName = null;
        target.tvScore = null;
        target.tvScoreDes = null;
        target.tvDetectDate = null;
        target.ivJudgyBody = null;
    }
}
