/*
 * Shows a detection-data detail popup with a title, a value, a body text and a confirm button that
 * closes it. Callers must call setTitile, setValue and setContent before the view is created,
 * because onCreateView binds the views and initView copies the texts in once. Setter calls made
 * after that do not change a dialog already on screen.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;

/**
 * 文件描述：检测数据详情弹窗
 */

public class DetectionDateDetailDialog extends DialogFragment {

   private View mView;

   private onDialogClickListener mListener;
   private Context mContext;

   private TextView mTvContent;

   private int numbers = 0;
   private double fDensity;
   private double seekBarWidth;
   private double tvNumberWidth;

   @Bind(R.id.tv_detection_title) TextView tvDetectionTitle;
   @Bind(R.id.tv_detection_value) TextView tvDetectionValue;
   @Bind(R.id.tv_dialog_make_sure_content) TextView tvContent;
   @Bind(R.id.tv_sure) TextView tvSurre;

   private boolean isCancelIinvisible = false;

   private String content = "百年后，文物修复师宋腾在修复古宅过程中挖出大量婴儿尸骨与诡异符咒，一桩桩血淋淋的旧事似乎要将所有人拉进深渊，前世今生的恩怨情仇都一一浮现，而地宫冤魂鬼门索命的故事也就此拉开？";
   private String titile;
   private String value;

   @Nullable @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstanceState) {
      // The title bar is removed and the window background made transparent, so only the inflated
      // layout's own background is visible.
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      mView = inflater.inflate(R.layout.dialog_detection_data_detail, container);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      mContext = getActivity();
      // Binding has to come before initView, which dereferences the bound fields; called earlier,
      // those fields would still be null.
      ButterKnife.bind(this, mView);
      initView();

      return mView;
   }

   private void initView() {

      // 内容
      mTvContent = (TextView) mView.findViewById(R.id.tv_dialog_make_sure_content);
      mTvContent.setText(content);

      // If setTitile or setValue was not called, these are null, and a TextView shows null as
      // empty text.
      tvDetectionTitle.setText(titile);
      tvDetectionValue.setText(value);

      tvSurre.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            dismiss();
         }
      });
   }

   public void setContent(String content){
      this.content = content;
   }

   @Override public void onDestroyView() {
      super.onDestroyView();
      // After unbind the bound TextView fields are null, so nothing may touch them once the view
      // is destroyed.
      ButterKnife.unbind(this);
   }

   public void setDialogClickListener(onDialogClickListener listener) {
      mListener = listener;
   }

   public interface onDialogClickListener {
      void onCancelClick();

      void onSureClick();
   }

   public void setCancelIinvisible(boolean cancelIinvisible) {
      isCancelIinvisible = cancelIinvisible;
   }

   public void setValue(String value){
      this.value = value;
   }

   public void setTitile(String titile){
      this.titile = titile;
   }
}
