package com.cjj;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Stands in for the MaterialRefreshLayout library (the library can't be had): the support
 * library's SwipeRefreshLayout around the content. Pulled down it refreshes, until finishRefresh.
 * The listener hears the pull as the finger lifts (SwipeRefreshLayout's own listener would wait for
 * its spinner's animation, which only a drawn screen ends).
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {
    private MaterialRefreshListener listener;
    private boolean told;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        setRefreshing(false);
        told = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        pulled();
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        pulled();
    }

    /**
     * A pull that let go far enough has set it refreshing: tell the listener once.
     */
    private void pulled() {
        if (isRefreshing() && !told && listener != null) {
            told = true;
            listener.onRefresh(this);
        }
    }

    /**
     * The list decides, not the content child that may only hold it.
     */
    @Override
    public boolean canChildScrollUp() {
        View list = findList(this);
        return list != null ? list.canScrollVertically(-1) : super.canChildScrollUp();
    }

    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child instanceof RecyclerView || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
