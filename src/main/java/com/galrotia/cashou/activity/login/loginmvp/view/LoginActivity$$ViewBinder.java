/*
 * Wires the login screen's views into an activity. bind looks up each required view by id, casts
 * it into the matching field, and gives the four clickable views a debounced listener that
 * forwards to the activity's onClick. unbind clears every field again. bind has to run after the
 * layout is set, since every lookup goes through the given source.
 */
package com.galrotia.cashou.activity.login.loginmvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

/**
 * Generic over the activity type, so a subclass of LoginActivity can reuse the same wiring.
 */
public class LoginActivity$$ViewBinder<T extends com.galrotia.cashou.activity.login.loginmvp.view.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description as its message when the layout has no view with
    // the id, so a renamed id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.tv_login_button, "field 'registButton' and method 'onClick'");
    target.registButton = finder.castView(view, R.id.tv_login_button, "field 'registButton'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap starts one login or
    // navigation, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phonenum, "field 'mEtphonenum'");
    target.mEtphonenum = finder.castView(view, R.id.phonenum, "field 'mEtphonenum'");
    view = finder.findRequiredView(source, R.id.password, "field 'mEtpassword'");
    target.mEtpassword = finder.castView(view, R.id.password, "field 'mEtpassword'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin_login, "field 'mIvWeixinLogin' and method 'onClick'");
    target.mIvWeixinLogin = finder.castView(view, R.id.iv_weixin_login, "field 'mIvWeixinLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is only stored in a field; it gets no listener.
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
    view = finder.findRequiredView(source, R.id.back_password, "field 'backPassword' and method 'onClick'");
    target.backPassword = finder.castView(view, R.id.back_password, "field 'backPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbinding; the
   * listeners already set on the views are not touched.
   */
  @Override public void unbind(T target) {
    target.registButton = null;
    target.mEtphonenum = null;
    target.mEtpassword = null;
    target.loginButton = null;
    target.mIvWeixinLogin = null;
    target.activityLogin = null;
    target.backPassword = null;
  }
}
