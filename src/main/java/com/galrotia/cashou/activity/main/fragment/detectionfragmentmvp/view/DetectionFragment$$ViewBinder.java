/*
 * Connects a DetectionFragment to its inflated layout. bind looks up eleven views by resource id,
 * casts each to its field type and stores it in the fragment's package-visible fields. It also
 * attaches click forwarding to two of those views. unbind clears those same eleven fields, so bind
 * must run before the fragment touches any bound field.
 */
package com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

/**
 * Because target is typed T, the same binder also serves subclasses of DetectionFragment.
 */
public class DetectionFragment$$ViewBinder<T extends DetectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent, so every view here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.start_detection_button, "field 'startDetectionButton' and method 'onClick'");
    target.startDetectionButton = finder.castView(view, R.id.start_detection_button, "field 'startDetectionButton'");
    // Rapid repeat clicks are filtered out before they reach the fragment's shared onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each pair below repeats the same lookup-then-cast step; castView raises an error naming the
    // field if the view's class does not match the field type.
    view = finder.findRequiredView(source, R.id.tv_detection_score, "field 'tvDetectionScore'");
    target.tvDetectionScore = finder.castView(view, R.id.tv_detection_score, "field 'tvDetectionScore'");
    view = finder.findRequiredView(source, R.id.tv_detection_score_level, "field 'tvDetectionScoreLevel'");
    target.tvDetectionScoreLevel = finder.castView(view, R.id.tv_detection_score_level, "field 'tvDetectionScoreLevel'");
    view = finder.findRequiredView(source, R.id.tv_detecction_weight, "field 'tvDetecctionWeight'");
    target.tvDetecctionWeight = finder.castView(view, R.id.tv_detecction_weight, "field 'tvDetecctionWeight'");
    view = finder.findRequiredView(source, R.id.tv_detecction_weight_level, "field 'tvDetecctionWeightLevel'");
    target.tvDetecctionWeightLevel = finder.castView(view, R.id.tv_detecction_weight_level, "field 'tvDetecctionWeightLevel'");
    view = finder.findRequiredView(source, R.id.tv_detecction_water, "field 'tvDetecctionWater'");
    target.tvDetecctionWater = finder.castView(view, R.id.tv_detecction_water, "field 'tvDetecctionWater'");
    view = finder.findRequiredView(source, R.id.tv_detecction_water_level, "field 'tvDetecctionWaterLevel'");
    target.tvDetecctionWaterLevel = finder.castView(view, R.id.tv_detecction_water_level, "field 'tvDetecctionWaterLevel'");
    view = finder.findRequiredView(source, R.id.tv_detection_fat, "field 'tvDetectionFat'");
    target.tvDetectionFat = finder.castView(view, R.id.tv_detection_fat, "field 'tvDetectionFat'");
    view = finder.findRequiredView(source, R.id.tv_detection_fat_level, "field 'tvDetectionFatLevel'");
    target.tvDetectionFatLevel = finder.castView(view, R.id.tv_detection_fat_level, "field 'tvDetectionFatLevel'");
    view = finder.findRequiredView(source, R.id.tv_detect_time, "field 'tvDetectionTime'");
    target.tvDetectionTime = finder.castView(view, R.id.tv_detect_time, "field 'tvDetectionTime'");
    // The score ring is the second clickable view and is routed to the same onClick as the start
    // button.
    view = finder.findRequiredView(source, R.id.lly_score_ring, "field 'llyScoreRing' and method 'onClick'");
    target.llyScoreRing = finder.castView(view, R.id.lly_score_ring, "field 'llyScoreRing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.startDetectionButton = null;
    target.tvDetectionScore = null;
    target.tvDetectionScoreLevel = null;
    target.tvDetecctionWeight = null;
    target.tvDetecctionWeightLevel = null;
    target.tvDetecctionWater = null;
    target.tvDetecctionWaterLevel = null;
    target.tvDetectionFat = null;
    target.tvDetectionFatLevel = null;
    target.tvDetectionTime = null;
    target.llyScoreRing = null;
  }
}
