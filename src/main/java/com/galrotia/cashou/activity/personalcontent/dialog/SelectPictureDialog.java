/*
 * Offers three choices: take a photo with the camera, pick an existing picture, or cancel. The
 * first two call the matching method on the listener set through setOnSelectedPicListener and then
 * dismiss the dialog. Cancel only dismisses it.
 */
package com.galrotia.cashou.activity.personalcontent.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrotia.cashou.R;

/**
 * [选择图片]
 */
public class SelectPictureDialog extends DialogFragment {
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_select_picture, container);

        TextView mTvCamera = (TextView) mView.findViewById(R.id.tv_camera);
        TextView mTvSelcetPic = (TextView) mView.findViewById(R.id.tv_select_pic);
        TextView mTvCancel = (TextView) mView.findViewById(R.id.tv_select_cncel);

        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so a listener must be set before the camera or
                // picture option is tapped.
                mListener.onCameraClick();
                dismiss();
            }
        });
        mTvSelcetPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the camera option: mListener has to be set before this choice is
                // tapped.
                mListener.onSelectPicClick();
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return mView;
    }

    private onSelectedPicListener mListener;

    public void setOnSelectedPicListener(onSelectedPicListener mListener) {
        this.mListener = mListener;
    }

    public interface onSelectedPicListener {
        void onCameraClick();

        void onSelectPicClick();
    }
}
