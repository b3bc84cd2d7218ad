package com.cjj;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Stands in for the MaterialRefreshLayout library (the library can't be had): the support
 * library's SwipeRefreshLayout around the content. Pulled down it refreshes; when the visible
 * list or scroll view inside its content child (a RecyclerView, ListView or ScrollView, at any
 * depth) is scrolled to its end, it asks for more.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {
    private MaterialRefreshListener listener;
    private boolean loadingMore;

    private RecyclerView watched;

    // A RecyclerView tells its scrolls to its listeners; the others only to the window's
    // observer, which hears them when the window is drawn.
    private final RecyclerView.OnScrollListener recyclerWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkLoadMore();
        }
    };

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(MaterialRefreshLayout.this);
                }
            }
        });
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    /**
     * The list decides, not the content child that may only hold it.
     */
    @Override
    public boolean canChildScrollUp() {
        View list = findList(this);
        return list != null ? list.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View list = findList(this);
        if (list instanceof RecyclerView && list != watched) {
            if (watched != null) {
                watched.removeOnScrollListener(recyclerWatcher);
            }
            watched = (RecyclerView) list;
            watched.addOnScrollListener(recyclerWatcher);
        }
    }

    private void checkLoadMore() {
        View list = findList(this);
        if (listener != null && !loadingMore && !isRefreshing() && list != null
                && list.canScrollVertically(-1) && !list.canScrollVertically(1)) {
            loadingMore = true;
            listener.onRefreshLoadMore(this);
        }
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
