/*
 * Shows two child pages, FriendCycGatherFragment then FriendCycMaterialsFragment, in a
 * BanViewPager whose tabs come from a TabLayout handed in from outside. The first onCreateView
 * takes the root view from the base class, binds viewPager, wraps the two pages in LiveAdapter on
 * the child fragment manager and links the tabs. Later calls reuse that root view.
 */
package com.galrotia.cashou.activity.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.gateher.view.FriendCycGatherFragment;
import com.galrotia.cashou.activity.friendcyc.materials.view.FriendCycMaterialsFragment;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.widget.BanViewPager;

import java.util.ArrayList;

public class CircleFragment extends BaseFragment{

    private String TAG = "CircleFragment";
    @Bind(R.id.bvp_main_circle)
    BanViewPager viewPager;
    private TabLayout tabLayout;
    private LiveAdapter adapter;
    private View rootView;
    /**
     * Tab titles by position; their order must match the order pages are added to fragments, since
     * getPageTitle indexes this array with the adapter position.
     */
    private String[] tabs = {"动态","素材"};
    private ArrayList<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while rootView is null, so later calls return the same bound hierarchy
        // and do not build a second set of pages.
        if (rootView == null){
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            viewPager.setNoScroll(false);
            fragments = new ArrayList<>();
            fragments.add(new FriendCycGatherFragment());
            fragments.add(new FriendCycMaterialsFragment());
            adapter = new LiveAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // setTabLayout must have been called before the first onCreateView, as tabLayout is
            // assigned nowhere else.
            tabLayout.setupWithViewPager(viewPager);
        }
        return rootView;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The layout must hold bvp_main_circle, which the binder looks up as a required view.
        return inflater.inflate(R.layout.fragment_main_circle, container, false);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    private class LiveAdapter extends FragmentPagerAdapter {

        private final ArrayList<Fragment> fragments;

        public LiveAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }
}
