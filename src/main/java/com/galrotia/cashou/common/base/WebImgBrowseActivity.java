/*
 * Full-screen pager for the images in the "urlList" extra, opened at "position", with a row of
 * gray dots and one highlighted dot that slides over them. onCreate adds one dot per url, sets an
 * ImageViewPagerAdapter on the HackyViewPager and calls moveDots. moveDots measures the spacing
 * between dots after layout and places the highlight at the start page; a page listener then moves
 * it with each scroll. The position field follows the selected page, so onResume returns to it.
 */
package com.galrotia.cashou.common.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.widget.webimgbroswe.HackyViewPager;
import com.galrotia.cashou.common.widget.webimgbroswe.ImageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WebImgBrowseActivity extends BaseNoTitleActivity {
    private LinearLayout mIn_ll;
    private ImageView mLight_dots;
    HackyViewPager pager;
    ImageViewPagerAdapter adapter;
    private String TAG = "WebImgBrowseActivity";
    /**
     * Defaults to empty so the size check works without extras. If extras exist but lack
     * "urlList", this becomes null and the size check throws.
     */
    private List<String> mList = new ArrayList<String>();
    private int position;
    private int mDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_img_browse);
        mIn_ll = (LinearLayout) findViewById(R.id.in_web_img_browse_ll);
        mLight_dots = (ImageView) findViewById(R.id.iv_web_img_browse_light_dots);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mList = bundle.getStringArrayList("urlList");
            position = bundle.getInt("position");
        }
        LogUtils.e(TAG, "mList=" + mList);
        // finish() inside onCreate makes the system skip onResume, so the pager that stays null
        // here is never used there.
        if (mList.size() == 0) {
            finish();
        } else {
            for (int i = 0; i < mList.size(); i++) {
                addDots();
            }
            pager = (HackyViewPager) findViewById(R.id.pager);
            adapter = new ImageViewPagerAdapter(this.getSupportFragmentManager(), mList);
            pager.setAdapter(adapter);
            moveDots();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // position follows the paging, so a resume stays on the image last shown.
        pager.setCurrentItem(position);
    }

    private void addDots() {
        ImageView mOne_dot = new ImageView(this);
        mOne_dot.setImageResource(R.drawable.gray_dot);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 40 px right margin sets the gap, so the spacing between dots is the dot width plus
        // 40.
        layoutParams.setMargins(0, 0, 40, 0);
        mIn_ll.addView(mOne_dot, layoutParams);
    }

    private void moveDots() {
        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With one image the dot row is hidden and mDistance stays 0. The listener is not
                // removed on this path, so the check repeats on each layout pass.
                if (mIn_ll.getChildCount() == 1) {
                    mIn_ll.setVisibility(View.GONE);
                    return;
                }
                // Spacing is measured from real layout positions. Example: dots at left 0 and 52
                // give mDistance 52, so position 3 puts the highlight at 156.
                mDistance = mIn_ll.getChildAt(1).getLeft() - mIn_ll.getChildAt(0).getLeft();
                // Removed after the first measurement so the highlight is placed only once from
                // here; the page listener handles it after that.
                mLight_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float leftMargin = mDistance * position;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                mLight_dots.setLayoutParams(params);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: mDistance 52, position 1, offset 0.5 gives 78, halfway between the
                // second and third dots.
                float leftMargin = mDistance * (position + positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                mLight_dots.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // Qualified because the parameter shadows the field, and the field is what
                // onResume reads back.
                WebImgBrowseActivity.this.position = position;
                float leftMargin = mDistance * (position);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                mLight_dots.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
