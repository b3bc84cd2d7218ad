/*
 * Connects the six views of the head row layout to HeadViewHolder's fields. bind finds each
 * required id in the source, casts the view to the field's type (a CircleImageView for the avatar,
 * an ImageView for the body icon, TextViews for the rest) and assigns it. unbind sets all six back
 * to null.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

@SuppressWarnings("JavaDoc")
public class DetectionDataHistoryAdapter$HeadViewHolder$$ViewBinder<T extends DetectionDataHistoryAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names match the holder fields so that lookup and cast failures name the
    // right field; ivDetectionDataIcon here is the avatar, a different view from the same-named
    // icon in ViewHolder.
    view = finder.findRequiredView(source, R.id.civ_detection_data_rcv_head_img, "field 'ivDetectionDataIcon'");
    target.ivDetectionDataIcon = finder.castView(view, R.id.civ_detection_data_rcv_head_img, "field 'ivDetectionDataIcon'");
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

  @Override public void unbind(T target) {
    target.ivDetectionDataIcon = null;
    target.tvUserName = null;
    target.tvScore = null;
    target.tvScoreDes = null;
    target.tvDetectDate = null;
    target.ivJudgyBody = null;
  }
}
