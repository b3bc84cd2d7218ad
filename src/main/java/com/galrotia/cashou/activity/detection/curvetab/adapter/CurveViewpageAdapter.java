/*
 * Feeds a ViewPager and its tab strip from two parallel sequences kept as given: the pager asks
 * getCount, then getItem and getPageTitle with the same position.
 */
package com.galrotia.cashou.activity.detection.curvetab.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of CurveTabActivity: one fragment per title, in the same order.
 */
public class CurveViewpageAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final ArrayList<Fragment> fragments;

    public CurveViewpageAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The count comes from fragments, so titles needs at least as many entries: with 3
        // fragments and 2 titles, page 2 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
