/*
 * Feeds a ViewPager from a fixed list of fragments: position n shows the list's n-th fragment, and
 * the page count is the list's size.
 */
package com.galrotia.cashou.activity.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The main screen's pages, one fragment each, in the order of the list.
 */
public class MainViewPageAdapter extends FragmentPagerAdapter {

    /**
     * This is the caller's list itself, not a copy.
     */
    private final ArrayList<Fragment> fragments;

    public MainViewPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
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
}
