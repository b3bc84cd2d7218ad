/*
 * Wires AdviceActivity's five bound fields to views in the given source by resource id, and sends
 * clicks on the submit button to the activity's onClick. bind must run before any of these fields
 * is used, because findRequiredView is the required lookup and a missing id stops the bind. unbind
 * sets every field back to null.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_advice_title, "field 'etAdviceTitle'");
    target.etAdviceTitle = finder.castView(view, R.id.et_advice_title, "field 'etAdviceTitle'");
    view = finder.findRequiredView(source, R.id.et_advice_content, "field 'etAdviceContent'");
    target.etAdviceContent = finder.castView(view, R.id.et_advice_content, "field 'etAdviceContent'");
    // The view found here serves both the field and the click listener; DebouncingOnClickListener
    // drops a second click that arrives before the first has been handled, so one tap submits
    // once.
    view = finder.findRequiredView(source, R.id.login_advice_submit, "field 'loginAdviceSubmit' and method 'onClick'");
    target.loginAdviceSubmit = finder.castView(view, R.id.login_advice_submit, "field 'loginAdviceSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_advice, "field 'activityAdvice'");
    target.activityAdvice = finder.castView(view, R.id.activity_advice, "field 'activityAdvice'");
    view = finder.findRequiredView(source, R.id.gv_agent_submit, "field 'gvAgentSubmit'");
    target.gvAgentSubmit = finder.castView(view, R.id.gv_agent_submit, "field 'gvAgentSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields bind set, so the activity holds no view references after
    // unbinding.
    target.etAdviceTitle = null;
    target.etAdviceContent = null;
    target.loginAdviceSubmit = null;
    target.activityAdvice = null;
    target.gvAgentSubmit = null;
  }
}
