/*
 * Wraps each subclass page in a shared layout that has a title bar. onCreate installs
 * activity_simpleview and finds the content container and the SimpleOptionView. The overridden
 * setContentView then inflates the subclass layout into that container rather than replacing the
 * window content, and binds ButterKnife to it. The title-bar methods forward to mSimpleOptionView,
 * which stays null until super.onCreate has run, so subclasses must call super.onCreate before
 * setContentView or any setter here.
 */
package com.galrotia.cashou.common.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.widget.SimpleOptionView;

public class BaseActivity extends BaseNoTitleActivity {

    private LinearLayout mContainer;

    private String TAG = "BaseActivity";
    public SimpleOptionView mSimpleOptionView;


    /**
     * 初始化View.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on the parent rather than through the overridden setContentView below, which
        // would inflate into mContainer while it is still null.
        super.setSimpleContentView(R.layout.activity_simpleview);
        mContainer = (LinearLayout) ButterKnife.findById(this, R.id.content_container);
        mSimpleOptionView = (SimpleOptionView) ButterKnife.findById(this, R.id.simpleTileView);

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // With a non-null root, inflate attaches the new layout as a child of mContainer, so the
        // title bar stays above the page.
        getLayoutInflater().inflate(layoutResID, mContainer);
        // Binding runs after inflation so the subclass's bound views exist in the hierarchy when
        // ButterKnife looks them up.
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // super keeps the Activity's own title, and this line also shows it in the custom bar;
        // both need mSimpleOptionView set by onCreate.
        mSimpleOptionView.setTitle(title);
    }

    /**
     * 设置标题是否隐藏
     */
    public void setTitleGone(boolean isGone) {
        mSimpleOptionView.setTitleGone(isGone);
    }

    /**
     * 设置标题栏标签是否隐藏
     */
    public void setTitleTabsGone(boolean isGone) {
        mSimpleOptionView.setTitleTabsGone(isGone);
    }

    /**
     * 设置标题栏左上角图标是否隐藏
     */
    public void setLeftGone(boolean isGone) {
        mSimpleOptionView.setLeftGone(isGone);
    }

    /**
     * 设置标题栏右上角标题
     */
    public void setRightText(String text, View.OnClickListener l) {
        mSimpleOptionView.setRightText(text, l);
    }

    /**
     * 返回键事件
     */
    public void setLeftClickListener(View.OnClickListener l) {
        mSimpleOptionView.setLeftClickListener(l);
    }

    /**
     * 两重返回键－取消键
     */
    public void setLeftTwoOption(int resid, View.OnClickListener l) {
        mSimpleOptionView.setLeftTwoOption(resid, l);
    }
    public void setLeftTwoOption(int resid) {
        mSimpleOptionView.setLeftTwoOption(resid);
    }

    /**
     * 两重返回键－取消键
     */
    public void setLeftTwoGone(boolean isGone) {
        mSimpleOptionView.setLeftTwoGone(isGone);
    }

    public void setRightViewVisibility(int visibility) {
        mSimpleOptionView.setRightViewVisibility(visibility);

    }

    /**
     * 设置标题栏右上角标题
     */
    public void setRightText(int resid, View.OnClickListener l) {
        mSimpleOptionView.setRightText(resid, l);
    }

    public void setRightImage(int resId, View.OnClickListener l) {
        // Right-side image goes through SimpleOptionView.setRightOption; the text variants above
        // use setRightText.
        mSimpleOptionView.setRightOption(resId, l);
    }

    public void setRightImageGon(boolean isGone) {
        mSimpleOptionView.setRightImageGon(isGone);
    }

    public void setRightTextGone(boolean isGone) {
        mSimpleOptionView.setRightTextGone(isGone);
    }

}
