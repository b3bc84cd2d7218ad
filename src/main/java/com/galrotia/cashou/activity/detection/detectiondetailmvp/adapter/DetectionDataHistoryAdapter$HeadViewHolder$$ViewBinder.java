/*
 * Fills the six view fields of the adapter's header holder from the item view passed as source.
 * For each id it requires the view, casts it to the field's type and assigns it, so a layout
 * lacking any of these ids fails at bind time. unbind sets the same six fields back to null and
 * should run only after bind. No click listeners are attached here, because the holder sets its
 * own.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class DetectionDataHistoryAdapter$HeadViewHolder$$ViewBinder<T extends DetectionDataHistoryAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id my_page_rcv_head_img is bound to ivDetectionDataIcon, a field name the data row
    // holder also uses for its own icon.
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
