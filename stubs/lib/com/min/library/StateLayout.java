package com.min.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the StateLayout library (the library can't be had): a FrameLayout whose XML
 * children are the content, showing instead, one at a time, its own loading, error (a tap
 * retries) and empty views, made here in code. The content shows until a status is chosen.
 */
public class StateLayout extends FrameLayout {
    private static final int CONTENT = 0;
    private static final int LOADING = 1;
    private static final int ERROR = 2;
    private static final int EMPTY = 3;
    private final List<View> content = new ArrayList<>();
    private View loadingView;
    private View errorView;
    private View emptyView;
    private OnRetryListener retryListener;

    public interface OnRetryListener {
        void onRetry();
    }

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        makeStatusViews();
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    public void showLoadingStatus() {
        show(LOADING);
    }

    public void showErrorStatus() {
        show(ERROR);
    }

    public void showEmptyStatus() {
        show(EMPTY);
    }

    public void showContentStatus() {
        show(CONTENT);
    }

    private void show(int status) {
        makeStatusViews();
        for (View view : content) {
            view.setVisibility(status == CONTENT ? VISIBLE : GONE);
        }
        loadingView.setVisibility(status == LOADING ? VISIBLE : GONE);
        errorView.setVisibility(status == ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(status == EMPTY ? VISIBLE : GONE);
    }

    /**
     * Once: the children there now are the content.
     */
    private void makeStatusViews() {
        if (loadingView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            content.add(getChildAt(i));
        }
        loadingView = new ProgressBar(getContext());
        errorView = message("加载失败，点击重试");
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        emptyView = message("暂无数据");
        for (View view : new View[]{loadingView, errorView, emptyView}) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private TextView message(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xff666666);
        view.setTextSize(15);
        view.setPadding(40, 40, 40, 40);
        return view;
    }
}
