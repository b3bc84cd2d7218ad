/*
 * Draws the footer row of a list. It inflates a layout that holds a progress bar, a loading label
 * and an end label. On each bind it shows either the spinner or a single text line, depending on
 * the state code. The text comes from the public fields inherited from FootItem, and the loading
 * and pull-to-load states fall back to string resources when those fields are empty. The same end
 * label serves the no-more-data and pull-to-load states, and the click listener is attached to it.
 */
package com.galrotia.cashou.common.widget.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrotia.cashou.R;

public class DefaultFootItem extends FootItem {

    @Override
    public View onCreateView(final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the parent's layout params are applied but the caller adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.rv_with_footer_loading, parent, false);

        View bottomView = view.findViewById(R.id.view_bottom);
        // bottomMargin is read only here, at creation time, so changing it later does not affect
        // views already created.
        bottomView.setVisibility(bottomMargin ? View.VISIBLE : View.GONE);
        return view;
    }

    // state: 1 = loading, 0 = no more data, 4 = pull to load more
    @Override
    public void onBindData(View view, int state) {

        // Any other state value, such as 2 or 3, matches no branch and leaves the view as the
        // previous bind left it.
        if (state == 1) {
            if (TextUtils.isEmpty(loadingText)) {
                showProgressBar(view.getContext().getResources().getString(R.string.rv_with_footer_loading), view);
            } else {
                showProgressBar(loadingText, view);
            }
        } else if (state == 0) {
            // endText has no resource fallback; if it is empty, showEnd keeps whatever text the
            // end label already had, such as an earlier pull-to-load message.
            showEnd(endText, view);
        } else if (state == 4) {

            if (TextUtils.isEmpty(pullToLoadText)) {
                showPullToLoad(view.getContext().getResources().getString(R.string.rv_with_footer_pull_load_more), view);
            } else {
                showPullToLoad(pullToLoadText, view);
            }

        }
    }


    /**
     * Pull-to-load reuses the end label, so it differs from the no-more-data state only in its
     * text, and the listener set by seBottomViewClickListener fires in both states.
     */
    public void showPullToLoad(CharSequence charSequence, View view) {
        showEnd(charSequence, view);
    }

    public void showProgressBar(CharSequence charSequence, View view) {
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.rv_with_footer_loading_progress);
        TextView endTextView = (TextView) view.findViewById(R.id.rv_with_footer_loading_end);
        // This local TextView shadows the inherited loadingText field, so inside this method the
        // name refers to the view and not to the configured text.
        TextView loadingText = (TextView) view.findViewById(R.id.rv_with_footer_loading_load);

        // Hiding the end label means a tap listener attached to it cannot fire while loading is
        // shown.
        endTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // An empty message hides the label, so only the spinner shows.
        if (!TextUtils.isEmpty(charSequence)) {
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(charSequence);
        } else {
            loadingText.setVisibility(View.GONE);
        }

    }

    public void showEnd(CharSequence charSequence, View view) {

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.rv_with_footer_loading_progress);

        TextView endTextView = (TextView) view.findViewById(R.id.rv_with_footer_loading_end);
        TextView loadingText = (TextView) view.findViewById(R.id.rv_with_footer_loading_load);

        endTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        // Unlike showProgressBar, an empty message keeps the label visible with its old text
        // instead of hiding it.
        if (!TextUtils.isEmpty(charSequence)) {
            endTextView.setText(charSequence);
        }

    }

    @Override
    public void seBottomViewClickListener(View view, View.OnClickListener listener) {
        // The view must be one returned by onCreateView, because the label is looked up inside it.
        TextView endTextView = (TextView) view.findViewById(R.id.rv_with_footer_loading_end);
        endTextView.setOnClickListener(listener);
    }
}
