/*
 * A DialogFragment that builds a title-less confirm dialog on a transparent window from fields set
 * before it is shown. onCreateView reads the content, the sure-button text and the cancel flag.
 * Each button dismisses the dialog and then calls the optional listener.
 */
package com.galrotia.cashou.common.widget.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrotia.cashou.R;

/**
 * Asks the user to confirm: a message, a sure button and a cancel button that can be hidden.
 */
public class MakeSureDialog extends DialogFragment {

    /**
     * The setters only store values, which take effect when the view is next created, so they must
     * be called before show.
     */
    private String content = "";
    /**
     * Default label of the sure button.
     */
    private String sureText = "确定";
    private boolean cancelInvisible;
    private onDialogClickListener listener;

    public interface onDialogClickListener {
        void onSureClick();

        void onCancelClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_make_sure, container);
        // The transparent window background lets the layout's own shape show without the default
        // frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) view.findViewById(R.id.tv_dialog_make_sure_content)).setText(content);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        sure.setText(sureText);
        cancel.setVisibility(cancelInvisible ? View.GONE : View.VISIBLE);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog closes even when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onSureClick();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        return view;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setCancelIinvisible(boolean invisible) {
        this.cancelInvisible = invisible;
    }

    /**
     * May be null. Then both buttons only dismiss.
     */
    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }
}
