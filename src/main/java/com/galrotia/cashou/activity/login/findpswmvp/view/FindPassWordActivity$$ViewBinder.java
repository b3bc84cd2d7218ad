/*
 * Connects FindPassWordActivity's nine view fields to their layout views by id, and sends clicks
 * on btn_send_message and regist_button to onViewClicked. bind looks up each required view in
 * source through the Finder, casts it to the field's declared type and assigns it to target.
 * unbind nulls the same nine fields. bind needs the layout already in place in source, because
 * every lookup is a required one.
 */
package com.galrotia.cashou.activity.login.findpswmvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class FindPassWordActivity$$ViewBinder<T extends com.galrotia.cashou.activity.login.findpswmvp.view.FindPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a description naming the field, and also the click method where one is
    // wired. ButterKnife puts this description in its error when the id is not found. castView
    // then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    view = finder.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onViewClicked'");
    target.btnSendMessage = finder.castView(view, R.id.btn_send_message, "field 'btnSendMessage'");
    // The same local view gets this listener, so the handler is attached to btn_send_message.
    // DebouncingOnClickListener suppresses rapid repeat clicks and forwards the rest through
    // doClick. onViewClicked then tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_validatenum, "field 'etValidatenum'");
    target.etValidatenum = finder.castView(view, R.id.et_validatenum, "field 'etValidatenum'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_check, "field 'etPasswordCheck'");
    target.etPasswordCheck = finder.castView(view, R.id.et_password_check, "field 'etPasswordCheck'");
    view = finder.findRequiredView(source, R.id.regist_button, "field 'registButton' and method 'onViewClicked'");
    target.registButton = finder.castView(view, R.id.regist_button, "field 'registButton'");
    // A second listener, on regist_button, calls into the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the activity keeps no view references after
    // unbinding. A new bound field needs a line both here and in bind.
    target.titleText = null;
    target.cancelButton = null;
    target.etPhonenum = null;
    target.btnSendMessage = null;
    target.etValidatenum = null;
    target.etPassword = null;
    target.etPasswordCheck = null;
    target.registButton = null;
    target.activityRegister = null;
  }
}
