/*
 * Binds the fragment's layout views to its fields and routes clicks to its single click handler.
 * bind looks up each required view by id in source, casts it to the field's type and stores it
 * straight into the fragment's package-visible fields. Five of the views (the start button, the
 * help icon, the score ring, the tendency row and the body row) also get a click listener that
 * forwards to target.onClick. unbind reverses this by nulling every field it set, so it must run
 * only after bind and before the fields are used again.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

/**
 * butterknife 将view绑定到DetectionQnFragment的字段和点击事件
 */
public class DetectionQnFragment$$ViewBinder<T extends DetectionQnFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step pairs findRequiredView with castView on the same id. The string passed to each is
     * the description ButterKnife puts in its error, so a wrong id or type names the field that
     * failed. The local view is reused for every lookup, so each setOnClickListener call must
     * follow its own findRequiredView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception if the id is absent from the inflated layout,
        // so every id listed here must exist in fragment_main_detection.
        view = finder.findRequiredView(source, R.id.start_detection_button, "field 'startDetectionButton' and method 'onClick'");
        target.startDetectionButton = finder.castView(view, R.id.start_detection_button, "field 'startDetectionButton'");
        // DebouncingOnClickListener drops a click that arrives before the reset posted by the
        // previous click has run. That flag is shared by all its instances, so a fast tap on a
        // second bound view is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound without a listener are plain display fields that detectSuccess and
        // showDetectLevelBg write into.
        view = finder.findRequiredView(source, R.id.tv_detection_score, "field 'tvDetectionScore'");
        target.tvDetectionScore = finder.castView(view, R.id.tv_detection_score, "field 'tvDetectionScore'");
        view = finder.findRequiredView(source, R.id.tv_detection_weight, "field 'tvDetectionWeight'");
        target.tvDetectionWeight = finder.castView(view, R.id.tv_detection_weight, "field 'tvDetectionWeight'");
        view = finder.findRequiredView(source, R.id.tv_detection_score_level, "field 'tvDetectionScoreLevel'");
        target.tvDetectionScoreLevel = finder.castView(view, R.id.tv_detection_score_level, "field 'tvDetectionScoreLevel'");
        view = finder.findRequiredView(source, R.id.tv_detecction_weight, "field 'tvDetecctionWeight'");
        target.tvDetecctionWeight = finder.castView(view, R.id.tv_detecction_weight, "field 'tvDetecctionWeight'");
        // The id tv_detection_time feeds the field spelled tvDetecctionTime; ids and field names
        // here do not follow one spelling, so edit them as pairs.
        view = finder.findRequiredView(source, R.id.tv_detection_time, "field 'tvDetecctionTime'");
        target.tvDetecctionTime = finder.castView(view, R.id.tv_detection_time, "field 'tvDetecctionTime'");
        view = finder.findRequiredView(source, R.id.tv_detecction_weight_level, "field 'tvDetecctionWeightLevel'");
        target.tvDetecctionWeightLevel = finder.castView(view, R.id.tv_detecction_weight_level, "field 'tvDetecctionWeightLevel'");
        view = finder.findRequiredView(source, R.id.tv_detecction_water, "field 'tvDetecctionWater'");
        target.tvDetecctionWater = finder.castView(view, R.id.tv_detecction_water, "field 'tvDetecctionWater'");
        view = finder.findRequiredView(source, R.id.iv_problem_usual, "field 'mIvProblemUsual' and method 'onClick'");
        target.mIvProblemUsual = finder.castView(view, R.id.iv_problem_usual, "field 'mIvProblemUsual'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lly_detection_tendency, "field 'llyDetectionTendency' and method 'onClick'");
        target.llyDetectionTendency = finder.castView(view, R.id.lly_detection_tendency, "field 'llyDetectionTendency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id lly_detection_page_bady fills the field llyDetectionBody; onClick switches on
        // this same id, so renaming it means changing both places.
        view = finder.findRequiredView(source, R.id.lly_detection_page_bady, "field 'llyDetectionBody' and method 'onClick'");
        target.llyDetectionBody = finder.castView(view, R.id.lly_detection_page_bady, "field 'llyDetectionBody'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Called from ButterKnife.unbind in onDestroy. After this every field is null, and the
     * fragment must not touch them until they are bound again.
     */
    @Override
    public void unbind(T target) {
        target.startDetectionButton = null;
        target.tvDetectionScore = null;
        target.tvDetectionWeight = null;
        target.tvDetectionScoreLevel = null;
        target.tvDetecctionWeight = null;
        target.tvDetecctionTime = null;
        target.tvDetecctionWeightLevel = null;
        target.tvDetecctionWater = null;
        target.mIvProblemUsual = null;
        target.tvDetecctionWaterLevel = null;
        target.tvDetectionFat = null;
        target.tvDetectionFatLevel = null;
        target.llyScoreRing = null;
        target.llyDetectionTendency = null;
        target.llyDetectionBody = null;
    }
}
