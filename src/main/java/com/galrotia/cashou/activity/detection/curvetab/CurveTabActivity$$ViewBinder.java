/*
 * Connects CurveTabActivity to its layout. bind looks up the view pager, the back image and the
 * two title tabs in the given source, casts each one to its field's type and stores it on the
 * target. It then routes clicks on the three clickable views to target.onClick. unbind clears the
 * same four field references and expects bind to have run on that target.
 */
package com.galrotia.cashou.activity.detection.curvetab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class CurveTabActivity$$ViewBinder<T extends CurveTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.iv_option_imageview_left, "field 'ivOptionImageviewLeft' and method 'onClick'");
    target.ivOptionImageviewLeft = finder.castView(view, R.id.iv_option_imageview_left, "field 'ivOptionImageviewLeft'");
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_curve_title_rectangle_left, "field 'tvCurveTitleRectangleLeft' and method 'onClick'");
    target.tvCurveTitleRectangleLeft = finder.castView(view, R.id.tv_curve_title_rectangle_left, "field 'tvCurveTitleRectangleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_curve_title_rectangle_right, "field 'tvCurveTitleRectangleRight' and method 'onClick'");
    target.tvCurveTitleRectangleRight = finder.castView(view, R.id.tv_curve_title_rectangle_right, "field 'tvCurveTitleRectangleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewpage = null;
    target.ivOptionImageviewLeft = null;
    target.tvCurveTitleRectangleLeft = null;
    target.tvCurveTitleRectangleRight = null;
  }
}
