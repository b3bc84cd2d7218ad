/*
 * Connects the two share-option LinearLayouts of ShareLayoutDialog to its layout during
 * ButterKnife.bind, and nulls them during unbind. Each lookup uses findRequiredView, so a layout
 * missing either id fails at bind time instead of leaving a null field.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class ShareLayoutDialog$$ViewBinder<T extends ShareLayoutDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weixin_share_ll, "field 'weixinShareLl'");
    target.weixinShareLl = finder.castView(view, R.id.weixin_share_ll, "field 'weixinShareLl'");
    view = finder.findRequiredView(source, R.id.friends_share_ll, "field 'friendsShareLl'");
    target.friendsShareLl = finder.castView(view, R.id.friends_share_ll, "field 'friendsShareLl'");
  }

  @Override public void unbind(T target) {
    target.weixinShareLl = null;
    target.friendsShareLl = null;
  }
}
