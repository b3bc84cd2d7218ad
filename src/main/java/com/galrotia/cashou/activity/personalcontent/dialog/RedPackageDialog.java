/*
 * Shows a dialog with two lines of text and a single confirm button, which calls the optional
 * listener and then closes the dialog. setContent and setDismissAble only change fields that
 * onCreateView reads. They must therefore be called before the dialog is shown, and setContent
 * expects an array of at least two strings.
 */
package com.galrotia.cashou.activity.personalcontent.dialog;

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

/**
 * [红包dialog]
 */
public class RedPackageDialog extends DialogFragment {
    private View mView;
    private TextView mTvContent1;
    private TextView mTvContent2;

    /**
     * Passed to setCancelable when the view is created: true lets the user cancel the dialog,
     * while false keeps it open until confirm is pressed.
     */
    private boolean isDismissAble = true;
    /**
     * The default of two empty strings keeps initView's two indexed reads within range when
     * setContent is never called.
     */
    private String[] content = new String[]{"", ""};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_red_package, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setCancelable(isDismissAble);
        initView();

        return mView;
    }

    private void initView() {
        TextView mTvSure = (TextView) mView.findViewById(R.id.tv_sure);
        mTvContent1 = (TextView) mView.findViewById(R.id.tv_dialog_make_sure_content1);
        mTvContent2 = (TextView) mView.findViewById(R.id.tv_dialog_make_sure_content2);

        mTvContent1.setText(content[0]);
        mTvContent2.setText(content[1]);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes whether or not one is set.
                if (mListener != null) {
                    mListener.onSureClick();
                }
                dismiss();
            }
        });
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    private onDialogClickListener mListener;

    public void setDialogClickListener(onDialogClickListener mListener) {
        this.mListener = mListener;
    }

    public boolean isDismissAble() {
        return isDismissAble;
    }

    public void setDismissAble(boolean dismissAble) {
        isDismissAble = dismissAble;
    }

    public interface onDialogClickListener {
        void onSureClick();
    }
}
