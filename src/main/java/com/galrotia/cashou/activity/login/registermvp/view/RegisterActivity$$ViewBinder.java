/*
 * Connects a RegisterActivity instance to its layout. bind looks up each required view by id,
 * casts it into the matching field, and gives the login, send-code and register views click
 * listeners that all call the activity's single onClick. unbind clears the same nine fields. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.galrotia.cashou.activity.login.registermvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the field and method that need the view, and it
    // appears in the error ButterKnife raises when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_login_button, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login_button, "field 'mTvLogin'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onClick once; onClick then tells the three views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    view = finder.findRequiredView(source, R.id.btn_send_msg, "field 'btnSendMsg' and method 'onClick'");
    target.btnSendMsg = finder.castView(view, R.id.btn_send_msg, "field 'btnSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_validatenum, "field 'etValidatenum'");
    target.etValidatenum = finder.castView(view, R.id.et_validatenum, "field 'etValidatenum'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
  }

  /**
   * Setting every field to null releases the views, so the activity no longer refers to them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.mTvLogin = null;
    target.cancelButton = null;
    target.etPhonenum = null;
    target.btnSendMsg = null;
    target.etValidatenum = null;
    target.etPassword = null;
    target.btnRegist = null;
    target.activityRegister = null;
  }
}
