/*
 * Binds the single web view in ProblemUsualActivity's layout to its wvProblemUsuall field, failing
 * if the view is absent, and clears that field in unbind.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class ProblemUsualActivity$$ViewBinder<T extends ProblemUsualActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_problem_usuall, "field 'wvProblemUsuall'");
    target.wvProblemUsuall = finder.castView(view, R.id.wv_problem_usuall, "field 'wvProblemUsuall'");
  }

  @Override public void unbind(T target) {
    target.wvProblemUsuall = null;
  }
}
