/*
 * Binds the invite image and the share text view, and attaches a debounced click listener to the
 * share view that calls the target's no-argument onClick; unbind nulls both fields.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class InviteFrientActivity$$ViewBinder<T extends InviteFrientActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_invite_frient, "field 'ivInviteFrient'");
    target.ivInviteFrient = finder.castView(view, R.id.iv_invite_frient, "field 'ivInviteFrient'");
    view = finder.findRequiredView(source, R.id.tv_share_to_friend, "field 'tvShareToFriend' and method 'onClick'");
    target.tvShareToFriend = finder.castView(view, R.id.tv_share_to_friend, "field 'tvShareToFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is dropped here because InviteFrientActivity.onClick takes no
        // parameters.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivInviteFrient = null;
    target.tvShareToFriend = null;
  }
}
