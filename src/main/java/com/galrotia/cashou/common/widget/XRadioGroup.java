/*
 * After inflation, walks its own view tree and attaches a check listener to each RadioButton at
 * any depth. When a button becomes checked, every other RadioButton in the tree is unchecked and
 * the listener gets the checked button's id. The shared mChanging flag is set during the
 * unchecking pass, so a check reported in that pass is not handled again.
 */
package com.galrotia.cashou.common.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit at any depth inside it: checking one unchecks the
 * others and tells the listener.
 */
public class XRadioGroup extends LinearLayout {

    private OnCheckedChangeListener mListener;
    /**
     * True only while uncheckOthers runs.
     */
    private boolean mChanging;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, @IdRes int checkedId);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present when inflation finishes are wired. Views added later are not
        // watched.
        watch(this);
    }

    private void watch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A RadioButton is not searched further, while any other ViewGroup is descended into.
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        if (isChecked && !mChanging) {
                            mChanging = true;
                            uncheckOthers(XRadioGroup.this, button);
                            mChanging = false;
                            // The listener is called after the others are unchecked, so it sees a
                            // single checked button.
                            if (mListener != null) {
                                mListener.onCheckedChanged(XRadioGroup.this, button.getId());
                            }
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                watch((ViewGroup) child);
            }
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Each other RadioButton is unchecked, and the button just checked is skipped by
            // identity.
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
