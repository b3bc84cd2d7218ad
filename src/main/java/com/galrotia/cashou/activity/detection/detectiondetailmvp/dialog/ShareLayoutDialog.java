/*
 * Displays a full-width share sheet with two options, anchored to the bottom of the screen.
 * onCreateDialog builds the window from the BottomDialog style and positions it. onCreateView then
 * inflates the layout, applies the cancelable flag, binds the views, and sizes the content panel
 * to the screen width by 160 dp. setDismissAble takes effect only when called before the view is
 * created, because its value is read once in onCreateView.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.dialog;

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

public class ShareLayoutDialog extends DialogFragment {


    @Bind(R.id.weixin_share_ll)
    LinearLayout weixinShareLl;
    @Bind(R.id.friends_share_ll)
    LinearLayout friendsShareLl;


    private Context mContent;
    private LinearLayout mLLyContent;


    private onDialogClickListener mListener;
    /**
     * Defaults to true; onCreateView passes it to setCancelable.
     */
    private boolean isDismissAble = true;
    private View mView;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Building the Dialog here applies the BottomDialog theme. onCreateDialog runs before
        // onCreateView, so mContent is already set when initView reads it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        mContent = getActivity();

        Window window = dialog.getWindow();
        // Gravity BOTTOM plus MATCH_PARENT width pins the window across the bottom edge of the
        // screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_share_layout, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(isDismissAble);

        // Bind views before initView uses them
        ButterKnife.bind(this, mView);

        initView();

        return mView;
    }

    private void initView() {
        // lly_contet is found directly through mView rather than through a bound field.
        mLLyContent = (LinearLayout) mView.findViewById(R.id.lly_contet);
        // The panel gets the full screen width and a height of 160 dp, converted to pixels by
        // ScreenUtils.
        int dialogWidth = ScreenUtils.getScreenWidth(mContent);
        int dialogHeight = ScreenUtils.dpTopx(mContent, 160.0F);

        // New LinearLayout.LayoutParams replace the params inflated from XML, so any margins or
        // weight set there are dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
        mLLyContent.setLayoutParams(layoutParams);

        weixinShareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        friendsShareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two bound layouts after the view is destroyed, matching the bind in
        // onCreateView.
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

    public boolean isDismissAble() {
        return isDismissAble;
    }

    public void setDismissAble(boolean dismissAble) {
        isDismissAble = dismissAble;
    }

    /**
     * 点击回调事件监听
     */
    public interface onDialogClickListener {
        //微信好友
        void onWeixinClick();

        //微信朋友圈
        void onFriendClick();

    }


}
