/*
 * Shows a list of picture URLs in a ViewPager, one page per URL. For each position getItem builds
 * a fresh ImageFragment and puts that page's URL into its arguments under "url". The fragment
 * reads the URL back when it creates its view and has Glide load it into a plain ImageView. The
 * ImageView is fitted to the page.
 */
package com.galrotia.cashou.common.widget.webimgbroswe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One page a picture URL, each shown whole.
 */
public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> mUrls;

    public ImageViewPagerAdapter(FragmentManager fm, List<String> urls) {
        super(fm);
        mUrls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        // The URL goes in the arguments, not a field, because FragmentStatePagerAdapter can
        // rebuild a page from saved state without calling getItem, and only the arguments survive
        // that.
        args.putString("url", mUrls.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    /**
     * Static, because Android re-creates fragments through their no-argument constructor.
     */
    public static class ImageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(getArguments().getString("url")).into(image);
            return image;
        }
    }
}
