/*
 * Connects MyFragment's annotated fields to views in its layout and sends their clicks to its
 * onClick method. bind looks up each id, casts the view into the matching field and, for ten of
 * the twelve views, attaches a listener that forwards to target.onClick. unbind sets all twelve
 * fields back to null.
 */
package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.widget.CircleImageView;

/**
 * The type bound T extends MyFragment lets this binder write MyFragment's package-private fields
 * and call its onClick directly.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: when the id is absent, the description string names the field in the
    // error that is raised.
    view = finder.findRequiredView(source, R.id.my_page_rcv_head_img, "field 'myPageHeadimage'");
    // castView assigns the found view to the field's declared type, here CircleImageView.
    target.myPageHeadimage = finder.castView(view, R.id.my_page_rcv_head_img, "field 'myPageHeadimage'");
    view = finder.findRequiredView(source, R.id.lly_exit_account, "field 'mLlyExitAccount' and method 'onClick'");
    target.mLlyExitAccount = finder.castView(view, R.id.lly_exit_account, "field 'mLlyExitAccount'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap does not start two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // Every listener calls the same onClick, which tells the rows apart by view id.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lly_about_kashow, "field 'mLlyAboutCashow' and method 'onClick'");
    target.mLlyAboutCashow = finder.castView(view, R.id.lly_about_kashow, "field 'mLlyAboutCashow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lly_advice_submit, "field 'mLlyAdviceSubmit' and method 'onClick'");
    target.mLlyAdviceSubmit = finder.castView(view, R.id.lly_advice_submit, "field 'mLlyAdviceSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lly_person_info, "field 'mLlyUserInfo' and method 'onClick'");
    target.mLlyUserInfo = finder.castView(view, R.id.lly_person_info, "field 'mLlyUserInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lly_invite_frient, "field 'mLlyInviteFrient' and method 'onClick'");
    target.mLlyInviteFrient = finder.castView(view, R.id.lly_invite_frient, "field 'mLlyInviteFrient'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The user name text gets no listener, like the head image.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    // The bind-phone hint is clickable even though it is a TextView, matching its entry in the
    // fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.tv_mypage_bind_phone_hint, "field 'tvBindPhoneHint' and method 'onClick'");
    target.tvBindPhoneHint = finder.castView(view, R.id.tv_mypage_bind_phone_hint, "field 'tvBindPhoneHint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lly_account_manage, "field 'llyAccountManage' and method 'onClick'");
    target.llyAccountManage = finder.castView(view, R.id.lly_account_manage, "field 'llyAccountManage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lly_hardware_manage, "field 'llyHardwareManage' and method 'onClick'");
    target.llyHardwareManage = finder.castView(view, R.id.lly_hardware_manage, "field 'llyHardwareManage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lly_problem_usual, "field 'llyProblemUsual' and method 'onClick'");
    target.llyProblemUsual = finder.castView(view, R.id.lly_problem_usual, "field 'llyProblemUsual'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lly_my_page_head, "field 'llyMyPageHead' and method 'onClick'");
    target.llyMyPageHead = finder.castView(view, R.id.lly_my_page_head, "field 'llyMyPageHead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.myPageHeadimage = null;
    target.mLlyExitAccount = null;
    target.mLlyAboutCashow = null;
    target.mLlyAdviceSubmit = null;
    target.mLlyUserInfo = null;
    target.mLlyInviteFrient = null;
    target.tvUserName = null;
    target.tvBindPhoneHint = null;
    target.llyAccountManage = null;
    target.llyHardwareManage = null;
    target.llyProblemUsual = null;
    target.llyMyPageHead = null;
  }
}
