/*
 * Connects PersonalInfoActivity's fields to the views of its layout and routes their clicks to its
 * onClick. bind looks up each view by id in source, casts it to the field's type and assigns it on
 * target. The six clickable views (head image, the sex, birth date, height and hardware rows, and
 * the submit button) also get a listener that forwards to target.onClick, while the other eight
 * views are only assigned. unbind nulls all fourteen fields, so the target no longer holds the
 * views.
 */
package com.galrotia.cashou.activity.personalcontent.personalinfomvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.widget.CircleImageView;

/**
 * T is bounded by PersonalInfoActivity so bind can write its package-private view fields directly,
 * which works because the binder is in the same package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends com.galrotia.cashou.activity.personalcontent.personalinfomvp.view.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is assigned to its field before the next
    // lookup replaces it.
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error, so a layout missing a view fails at bind time rather
    // than later on a null field.
    view = finder.findRequiredView(source, R.id.my_page_rcv_head_img, "field 'myPageHeadimage' and method 'onClick'");
    // castView checks the found view against the field's declared type, here CircleImageView.
    target.myPageHeadimage = finder.castView(view, R.id.my_page_rcv_head_img, "field 'myPageHeadimage'");
    // The debouncing listener drops rapid repeat clicks, so one tap cannot open the same dialog or
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_personal_sex, "field 'llyPersonalSex' and method 'onClick'");
    target.llyPersonalSex = finder.castView(view, R.id.lly_personal_sex, "field 'llyPersonalSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_personal_broth_date, "field 'llyPersonalBrothDate' and method 'onClick'");
    target.llyPersonalBrothDate = finder.castView(view, R.id.lly_personal_broth_date, "field 'llyPersonalBrothDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_personal_hight, "field 'llyPersonalHight' and method 'onClick'");
    target.llyPersonalHight = finder.castView(view, R.id.lly_personal_hight, "field 'llyPersonalHight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lly_hardware_type, "field 'llyHardware' and method 'onClick'");
    target.llyHardware = finder.castView(view, R.id.lly_hardware_type, "field 'llyHardware'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_userinfo, "field 'btnSubmitUserinfo' and method 'onClick'");
    target.btnSubmitUserinfo = finder.castView(view, R.id.btn_submit_userinfo, "field 'btnSubmitUserinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on only fields are assigned and no listeners are attached, but these ids are still
    // required and fail the same way when missing.
    view = finder.findRequiredView(source, R.id.et_nike_name, "field 'etNikeName'");
    target.etNikeName = finder.castView(view, R.id.et_nike_name, "field 'etNikeName'");
    view = finder.findRequiredView(source, R.id.tv_sex_result, "field 'tvSexResult'");
    target.tvSexResult = finder.castView(view, R.id.tv_sex_result, "field 'tvSexResult'");
    view = finder.findRequiredView(source, R.id.tv_brith_day_result, "field 'tvBrithDayResult'");
    target.tvBrithDayResult = finder.castView(view, R.id.tv_brith_day_result, "field 'tvBrithDayResult'");
    view = finder.findRequiredView(source, R.id.tv_hardware_result, "field 'tvHardwareResult'");
    target.tvHardwareResult = finder.castView(view, R.id.tv_hardware_result, "field 'tvHardwareResult'");
    view = finder.findRequiredView(source, R.id.tv_height_result, "field 'tvHeightResult'");
    target.tvHeightResult = finder.castView(view, R.id.tv_height_result, "field 'tvHeightResult'");
    view = finder.findRequiredView(source, R.id.tv_hint1, "field 'tvHint1'");
    target.tvHint1 = finder.castView(view, R.id.tv_hint1, "field 'tvHint1'");
    view = finder.findRequiredView(source, R.id.tv_hint2, "field 'tvHint2'");
    target.tvHint2 = finder.castView(view, R.id.tv_hint2, "field 'tvHint2'");
    view = finder.findRequiredView(source, R.id.iv_camera_icon, "field 'ivCameraIcon'");
    target.ivCameraIcon = finder.castView(view, R.id.iv_camera_icon, "field 'ivCameraIcon'");
  }

  /**
   * Must come after bind; clearing the fields lets the views and their context be released while
   * the activity object lives on.
   */
  @Override
  public void unbind(T target) {
    target.myPageHeadimage = null;
    target.llyPersonalSex = null;
    target.llyPersonalBrothDate = null;
    target.llyPersonalHight = null;
    target.llyHardware = null;
    target.btnSubmitUserinfo = null;
    target.etNikeName = null;
    target.tvSexResult = null;
    target.tvBrithDayResult = null;
    target.tvHardwareResult = null;
    target.tvHeightResult = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.ivCameraIcon = null;
  }
}
