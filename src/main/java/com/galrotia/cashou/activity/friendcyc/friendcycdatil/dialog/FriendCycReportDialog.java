/*
 * Shows a report dialog with a radio group of reasons, a free-text reason and confirm and cancel
 * buttons. onCreateView sets up the window and calls initView. initView wires the radio group to
 * update reportType, and wires each button to call back through the listener given to
 * setDialogClickListener and then dismiss. Set the listener before the dialog is shown; without
 * one, both buttons only close it.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.widget.XRadioGroup;

public class FriendCycReportDialog extends DialogFragment {
    private onDialogClickListener mListener;
    private View mView;
    private EditText mEtReason;
    private TextView mTvSure;
    private TextView mTvCancel;
    private XRadioGroup radioGroup;

    private boolean isDismissAble = true;
    /**
     * This is the report code sent on confirm. It starts at 1 and changes only when the radio
     * group reports a checked id, so confirming without touching the group sends 1.
     */
    private int reportType = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is requested before the inflated view is returned and installed as content, because
        // Android rejects window feature requests after the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_friend_cyc_report, container);
        // 设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // While this is true, the back key or a touch outside can close the dialog, and that path
        // calls neither listener method.
        setCancelable(isDismissAble);
        initView();
        return mView;
    }

    // 初始化View
    private void initView() {
        mTvSure = (TextView) mView.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        mEtReason = (EditText) mView.findViewById(R.id.et_report_reason);
        radioGroup = (XRadioGroup) mView.findViewById(R.id.xRadioGroup);

        // 监听按键
        radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                Log.d("TAG", checkedId + "is checked");
                // Maps each radio button id to its code, 1 to 7; the order of the cases does not
                // matter. An id not listed leaves the previous code in place.
                switch (checkedId) {
                    case R.id.friendcyc_report_radioButton1:
                        reportType = 1;
                        break;
                    case R.id.friendcyc_report_radioButton2:
                        reportType = 2;
                        break;
                    case R.id.friendcyc_report_radioButton5:
                        reportType = 5;
                        break;
                    case R.id.friendcyc_report_radioButton3:
                        reportType = 3;
                        break;
                    case R.id.friendcyc_report_radioButton4:
                        reportType = 4;
                        break;
                    case R.id.friendcyc_report_radioButton6:
                        reportType = 6;
                        break;
                    case R.id.friendcyc_report_radioButton7:
                        reportType = 7;
                        break;
                    default:
                        break;
                }
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The reason is trimmed, so blank input arrives as an empty string. The dialog
                    // closes whether or not a listener is set.
                    mListener.onSureClick(reportType, mEtReason.getText().toString().trim());
                }
                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                dismiss();
            }
        });
    }


    // 设置按钮的点击监听
    public void setDialogClickListener(onDialogClickListener listener) {
        mListener = listener;
    }

    // 监听点击接口
    public interface onDialogClickListener {
        void onSureClick(int reportType, String reason);

        void onCancelClick();
    }
}
