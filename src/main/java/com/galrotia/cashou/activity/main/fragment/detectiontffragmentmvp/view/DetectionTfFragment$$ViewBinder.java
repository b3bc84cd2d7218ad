/*
 * Connects DetectionTfFragment's fifteen view fields to the inflated layout and sends taps on five
 * of those views to the fragment's single onClick handler. bind looks up each id in source through
 * the Finder, casts the view to the field's declared type and stores it on the target. unbind
 * later sets the same fields back to null. The description string passed with each lookup only
 * names the field and method for the error ButterKnife raises when a required view is absent, so a
 * renamed or removed id fails at bind time instead of leaving a null field.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

/**
 * T is bounded by DetectionTfFragment so that its package-private view fields and its onClick
 * method can be assigned and called directly.
 */
public class DetectionTfFragment$$ViewBinder<T extends DetectionTfFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, so each id bound here must exist
    // in the layout the fragment binds against.
    view = finder.findRequiredView(source, R.id.start_detection_button, "field 'startDetectionButton' and method 'onClick'");
    target.startDetectionButton = finder.castView(view, R.id.start_detection_button, "field 'startDetectionButton'");
    // DebouncingOnClickListener drops a further click that arrives before the first one has been
    // handled, so a double tap on the start button does not start two detections.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All five listeners forward to the same onClick, which tells the views apart by their
        // ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detection_score, "field 'tvDetectionScore'");
    target.tvDetectionScore = finder.castView(view, R.id.tv_detection_score, "field 'tvDetectionScore'");
    view = finder.findRequiredView(source, R.id.tv_detection_score_level, "field 'tvDetectionScoreLevel'");
    target.tvDetectionScoreLevel = finder.castView(view, R.id.tv_detection_score_level, "field 'tvDetectionScoreLevel'");
    view = finder.findRequiredView(source, R.id.tv_detection_weight, "field 'tvDetectionWeight'");
    target.tvDetectionWeight = finder.castView(view, R.id.tv_detection_weight, "field 'tvDetectionWeight'");
    view = finder.findRequiredView(source, R.id.tv_detection_time, "field 'tvDetecctionTime'");
    target.tvDetecctionTime = finder.castView(view, R.id.tv_detection_time, "field 'tvDetecctionTime'");
    view = finder.findRequiredView(source, R.id.iv_problem_usual, "field 'mIvProblemUsual' and method 'onClick'");
    target.mIvProblemUsual = finder.castView(view, R.id.iv_problem_usual, "field 'mIvProblemUsual'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_detecction_weight is a different id from tv_detection_weight bound above. The two fields
    // differ only by the doubled letter, and each must keep its own id.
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
    view = finder.findRequiredView(source, R.id.lly_score_ring, "field 'llyScoreRing' and method 'onClick'");
    target.llyScoreRing = finder.castView(view, R.id.lly_score_ring, "field 'llyScoreRing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_detection_tendency, "field 'llyDetectionTendency' and method 'onClick'");
    target.llyDetectionTendency = finder.castView(view, R.id.lly_detection_tendency, "field 'llyDetectionTendency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The id is spelled lly_detection_page_bady while the field is llyDetectionBody, and the
    // fragment's onClick switches on this same id.
    view = finder.findRequiredView(source, R.id.lly_detection_page_bady, "field 'llyDetectionBody' and method 'onClick'");
    target.llyDetectionBody = finder.castView(view, R.id.lly_detection_page_bady, "field 'llyDetectionBody'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.startDetectionButton = null;
    target.tvDetectionScore = null;
    target.tvDetectionScoreLevel = null;
    target.tvDetectionWeight = null;
    target.tvDetecctionTime = null;
    target.mIvProblemUsual = null;
    target.tvDetecctionWeight = null;
    target.tvDetecctionWeightLevel = null;
    target.tvDetecctionWater = null;
    target.tvDetecctionWaterLevel = null;
    target.tvDetectionFat = null;
    target.tvDetectionFatLevel = null;
    target.llyScoreRing = null;
    target.llyDetectionTendency = null;
    target.llyDetectionBody = null;
  }
}
