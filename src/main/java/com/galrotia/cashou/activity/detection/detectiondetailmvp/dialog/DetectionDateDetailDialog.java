/*
 * Shows a title-less dialog on a transparent background, with a title, a value, a content message
 * and a button that closes it. Callers pass the text through setTitile, setValue and setContent
 * before the dialog is shown. initView copies those fields into the views only once, during
 * onCreateView, so later setter calls do not change a visible dialog. Views are bound by
 * ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.dialog;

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

public class DetectionDateDetailDialog extends DialogFragment {


    @Bind(R.id.tv_detection_title)
    TextView tvDetectionTitle;
    @Bind(R.id.tv_detection_value)
    TextView tvDetectionValue;
    @Bind(R.id.tv_dialog_make_sure_content)
    TextView tvContent;
    @Bind(R.id.tv_sure)
    TextView tvSurre;

    private Context mContext;
    private TextView mTvContent;

    private double tvNumberWidth;
    private double seekBarWidth;
    private double fDensity;

    private int numbers = 0;

    private boolean isCancelIinvisible = false;


    /**
     * Default message, shown when setContent is not called before the view is created.
     */
    private String content = "百年后，文物修复师有人拉进深渊，前世今生的恩怨情仇都一一浮现，而地宫冤魂鬼门索命的故事也就此拉开？";
    private onDialogClickListener mListener;
    private View mView;
    private String titile;
    private String value;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed here because the fragment's view becomes the dialog content
        // only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_detection_data_detail, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContext = getActivity();
        // Binding must come before initView, which dereferences the bound TextViews.
        ButterKnife.bind(this, mView);

        initView();
        return mView;
    }


    private void initView() {
        // Looks up the same id that is bound to tvContent, so mTvContent and tvContent are one
        // TextView.
        mTvContent = (TextView) mView.findViewById(R.id.tv_dialog_make_sure_content);
        mTvContent.setText(content);
        // titile and value stay null unless their setters ran first, and TextView shows null text
        // as empty.
        tvDetectionTitle.setText(titile);
        tvDetectionValue.setText(value);
        tvSurre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping tvSurre only dismisses the dialog.
                dismiss();
            }
        });
    }


    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * 设置点击监听事件
     *
     * @param listener 回调监听
     */
    public void setDialogClickListener(onDialogClickListener listener) {
        mListener = listener;
    }

    public void setCancelIinvisible(boolean cancelIinvisible) {
        isCancelIinvisible = cancelIinvisible;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    /**
     * 点击回调事件监听
     */
    public interface onDialogClickListener {

        void onSureClick();

        void onCancelClick();

    }


}
