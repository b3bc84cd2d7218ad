/*
 * Serves a fixed list of prebuilt views: instantiateItem attaches a view and returns it as the
 * page key, and isViewFromObject matches keys by identity.
 */
package com.galrotia.cashou.activity.guidance.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The guide's pages: each page is one of the given views, added to the pager when shown.
 */
public class GuidanceAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> mViews;

    public GuidanceAdapter(Context context, List<View> views) {
        this.mContext = context;
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same View instances return later, and a view that still has a parent cannot be added
        // again.
        container.removeView((View) object);
    }
}
