/*
 * Shows a full-width share sheet anchored to the bottom of the screen, with two tappable share
 * options. onCreateDialog runs first: it builds the window with the BottomDialog style, bottom
 * gravity and match-parent width, and stores the activity in mContent. onCreateView then inflates
 * the layout, applies the dismiss setting, binds the views and sizes the content area in initView,
 * which relies on mContent already being set. So setDismissAble only takes effect if it is called
 * before the view is created.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.utils.ScreenUtils;

/**
 * 文件描述：底部分享弹窗
 */

public class ShareLayoutDialog extends DialogFragment {

   private View mView;

   private onDialogClickListener mListener;
   private Context mContent;

   private LinearLayout mLLyContent;

   @Bind(R.id.weixin_share_ll) LinearLayout weixinShareLl;
   @Bind(R.id.friends_share_ll) LinearLayout friendsShareLl;

   private boolean isDismissAble = true;

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
      // A tap outside closes the sheet only while it is cancelable. setCancelable in onCreateView
      // can switch this off, along with the back key.
      dialog.setCanceledOnTouchOutside(true);
      mContent = getActivity();
      Window window = dialog.getWindow();
      // The window attributes are copied out, changed and written back. Nothing changes until
      // setAttributes runs.
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.gravity = Gravity.BOTTOM;
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      window.setAttributes(lp);
      return dialog;
   }

   @Nullable @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstanceState) {
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      mView = inflater.inflate(R.layout.dialog_share_layout, container);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      setCancelable(isDismissAble);
      ButterKnife.bind(this,mView);
      initView();

      return mView;
   }

   private void initView(){
      mLLyContent = (LinearLayout) mView.findViewById(R.id.lly_contet);
      // The content area gets the full screen width and a fixed height computed from 160 dp by
      // ScreenUtils.dpTopx, overriding any size set in the layout file.
      int dialogWidth = ScreenUtils.getScreenWidth(mContent);
      int dialogHeight = ScreenUtils.dpTopx(mContent,160);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
      mLLyContent.setLayoutParams(layoutParams);

      weixinShareLl.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {

         }
      });

      friendsShareLl.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {

         }
      });

   }

   @Override public void onDestroyView() {
      super.onDestroyView();
      ButterKnife.unbind(this);
   }

   public void setDialogClickListener(onDialogClickListener listener) {
      mListener = listener;
   }

   public interface onDialogClickListener {
      void onWeixinClick();

      void onFriendClick();
   }

   public boolean isDismissAble() {
      return isDismissAble;
   }

   public void setDismissAble(boolean dismissAble) {
      isDismissAble = dismissAble;
   }
}
