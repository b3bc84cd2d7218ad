/*
 * Shows the points-earned message in a titleless dialog with a transparent window and one confirm
 * button. setContent and setDismissAble store values that onCreateView reads when the dialog is
 * shown. The confirm button calls the optional listener and then dismisses.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.view;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrotia.cashou.R;

public class ShareIntegralDialog extends DialogFragment {
    private onDialogClickListener mListener;

    private View mView;
    private TextView mTvSure;
    /**
     * This default text shows only if setContent was not called before the dialog was shown.
     */
    private String content = "您确认执行此操作吗？";
    private boolean isDismissAble = true;
    private TextView mTvContent;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_share_integral, container);
        // The window background becomes fully transparent, so only the inflated layout's own
        // drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // isDismissAble is read here, so setDismissAble takes effect only when called before the
        // dialog is shown.
        setCancelable(isDismissAble);
        initView();
        return mView;
    }

    private void initView() {
        mTvSure = (TextView) mView.findViewById(R.id.tv_sure);
        mTvContent = (TextView) mView.findViewById(R.id.tv_dialog_make_sure_content);
        mTvContent.setText(content);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, the button only dismisses the dialog.
                if (mListener != null) {
                    mListener.onSureClick();
                }
                dismiss();
            }
        });
    }

    /**
     * initView copies this value into the text view during onCreateView, so it must be set before
     * show.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogClickListener(onDialogClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 确认后执行的操作
     */
    public interface onDialogClickListener {
        void onSureClick();
    }

    public boolean isDismissAble() {
        return isDismissAble;
    }

    public void setDismissAble(boolean dismissAble) {
        isDismissAble = dismissAble;
    }
}
