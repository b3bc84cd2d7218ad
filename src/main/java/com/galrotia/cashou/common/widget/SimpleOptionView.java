/*
 * Inflates a title-bar layout into itself, keeps references to its parts, and exposes setters that
 * change each part's text, image, listener or visibility. When the host context is an Activity,
 * the back button finishes that Activity by default, and setLeftClickListener replaces that
 * action. Setters that assign content also make their part visible. The Gone methods switch
 * between GONE and VISIBLE.
 */
package com.galrotia.cashou.common.widget;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrotia.cashou.R;

/**
 * The title bar every titled screen shows: a back button (which closes the screen unless told
 * otherwise), a second left icon, the title or the title tabs, and a right text and image.
 */
public class SimpleOptionView extends RelativeLayout {

    private ImageView mLeft;
    private ImageView mLeftTwo;
    private TextView mTitle;
    private TabLayout mTitleTabs;
    private View mRight;
    private TextView mRightText;
    private ImageView mRightImage;

    public SimpleOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the layout's views to this RelativeLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_simple_option, this, true);
        mLeft = (ImageView) findViewById(R.id.iv_simple_option_left);
        mLeftTwo = (ImageView) findViewById(R.id.iv_simple_option_left_two);
        mTitle = (TextView) findViewById(R.id.tv_simple_option_title);
        mTitleTabs = (TabLayout) findViewById(R.id.tly_simple_option_title);
        mRight = findViewById(R.id.lly_simple_option_right);
        mRightText = (TextView) findViewById(R.id.tv_simple_option_right);
        mRightImage = (ImageView) findViewById(R.id.iv_simple_option_right);
        // If the context is not an Activity, for example a wrapped context, the back button has no
        // action until one is set.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            mLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitleGone(boolean isGone) {
        mTitle.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setTitleTabsGone(boolean isGone) {
        mTitleTabs.setVisibility(isGone ? GONE : VISIBLE);
    }

    /**
     * Returns the tab strip so that callers can fill it and listen to it.
     */
    public TabLayout getmTitleTabs() {
        return mTitleTabs;
    }

    public void setLeftGone(boolean isGone) {
        mLeft.setVisibility(isGone ? GONE : VISIBLE);
    }

    /**
     * Replaces the default finish action. Passing null removes the click action.
     */
    public void setLeftClickListener(OnClickListener l) {
        mLeft.setOnClickListener(l);
    }

    /**
     * Sets the icon and shows the second left button, then attaches the listener.
     */
    public void setLeftTwoOption(int resid, OnClickListener l) {
        setLeftTwoOption(resid);
        mLeftTwo.setOnClickListener(l);
    }

    public void setLeftTwoOption(int resid) {
        mLeftTwo.setImageResource(resid);
        mLeftTwo.setVisibility(VISIBLE);
    }

    public void setLeftTwoGone(boolean isGone) {
        mLeftTwo.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setRightText(String text, OnClickListener l) {
        mRightText.setText(text);
        mRightText.setOnClickListener(l);
        mRightText.setVisibility(VISIBLE);
    }

    public void setRightText(int resid, OnClickListener l) {
        // Resolves the string resource and delegates, so both overloads set the text, the listener
        // and the visibility.
        setRightText(getResources().getString(resid), l);
    }

    public void setRightOption(int resId, OnClickListener l) {
        mRightImage.setImageResource(resId);
        mRightImage.setOnClickListener(l);
        mRightImage.setVisibility(VISIBLE);
    }

    public void setRightImageGon(boolean isGone) {
        mRightImage.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setRightTextGone(boolean isGone) {
        mRightText.setVisibility(isGone ? GONE : VISIBLE);
    }

    /**
     * Takes a View visibility constant and applies it to the whole right container, which hides or
     * shows the text and the image together whatever their own visibility.
     */
    public void setRightViewVisibility(int visibility) {
        mRight.setVisibility(visibility);
    }
}
