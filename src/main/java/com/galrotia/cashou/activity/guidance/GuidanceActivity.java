/*
 * Shows a two-page introduction only on the first launch, then opens the main screen if the stored
 * login state is online, or the login screen otherwise. onCreate checks the first-launch flag and
 * sets it at once, so later launches go straight to goOn without inflating any layout. initView
 * builds the pages and adapter, and addDots adds one gray dot per page to the indicator row.
 * moveDots then slides a separate highlighted dot along that row as the pager scrolls, so it must
 * run after addDots, whose dots it measures.
 */
package com.galrotia.cashou.activity.guidance;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.guidance.adapter.GuidanceAdapter;
import com.galrotia.cashou.activity.login.loginmvp.view.LoginActivity;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次引导页
 */
public class GuidanceActivity extends BaseNoTitleActivity {

    private ViewPager mVpGuidance;
    private GuidanceAdapter mAdapter;

    private List<View> mViews;

    /**
     *  引导圆点布局
     */

    private LinearLayout mIn_ll;
    private ImageView mOne_dot;
    private ImageView mTwo_dot;
    private ImageView mLight_dots;
    /**
     * Pixel gap between the left edges of the two gray dots, measured after the first layout; it
     * stays 0 until then, so the highlight sits at the left edge.
     */
    private int mDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is written before the guide appears, so leaving the app on the first page still
        // means the guide is not shown again.
        if (PreferenceUtil.getPreferenceBoolean(this, AppConstants.FIRSTLANCH, false)) {
            goOn();
            return;
        }
        PreferenceUtil.putPreferenceBoolean(this, AppConstants.FIRSTLANCH, true);
        setContentView(R.layout.activity_guidance);
        initView();
        addDots();
        //高亮圆点随页面移动
        moveDots();

    }

    private void initView() {
        mIn_ll = (LinearLayout) findViewById(R.id.in_ll);
        mLight_dots = (ImageView) findViewById(R.id.iv_light_dots);
        mVpGuidance = (ViewPager) findViewById(R.id.vp_guidance);
        mViews = new ArrayList<>();

        LayoutInflater inflater = getLayoutInflater();
        inflater=LayoutInflater.from(mBaseContext);
        View view1 = inflater.inflate(R.layout.view_guidance1,null);
        // Both pages come from the same layout; the second is set apart by its replaced background
        // and its visible start button.
        View view2 = inflater.inflate(R.layout.view_guidance1,null);

        ImageView mBtnGotoMainpage = (ImageView) view2.findViewById(R.id.btn_goto_mainpage);

        ImageView mIvGuidance = (ImageView) view2.findViewById(R.id.iv_guidance);
        mIvGuidance.setBackgroundResource(R.mipmap.img_guidance2);

        mViews.add(view1);
        mViews.add(view2);

        mAdapter = new GuidanceAdapter(mBaseContext, mViews);
        mVpGuidance.setAdapter(mAdapter);
        mBtnGotoMainpage.setVisibility(View.VISIBLE);

        mBtnGotoMainpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goOn();
            }
        });
    }

    /** 引导之后：已登录进主页，否则进登录页 */
    private void goOn() {
        // A missing login-state preference defaults to offline, so a fresh install goes to the
        // login screen; FindPassWordPresenterImp writes the online value after a successful login
        // or reset.
        boolean online = PreferenceUtil.getPreferenceInt(this, AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE) == AppConstants.LOGINONLINE;
        startActivityBase(online ? MainActivity.class : LoginActivity.class);
        finish();
    }


    //添加小圆点
    private void addDots() {
        mOne_dot = new ImageView(this);
        mOne_dot.setImageResource(R.drawable.gray_dot);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 40 px right margin is part of the gap later measured into mDistance; the same params
        // object is reused for the second dot.
        layoutParams.setMargins(0,0,40,0);
        mIn_ll.addView(mOne_dot,layoutParams);

        mTwo_dot = new ImageView(this);
        mTwo_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mTwo_dot,layoutParams);

        setClickListener();
    }

    /**
     * Tapping a dot jumps the pager to that dot's page index.
     */
    private void setClickListener() {
        mOne_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVpGuidance.setCurrentItem(0);
            }
        });
        mTwo_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVpGuidance.setCurrentItem(1);
            }
        });
    }

    private void moveDots() {
        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: if the first dot's left is 0 and the second's is 60, mDistance is 60;
                // the listener then removes itself so this is measured once.
                mDistance = mIn_ll.getChildAt(1).getLeft() - mIn_ll.getChildAt(0).getLeft();
                mLight_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        mVpGuidance.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position + positionOffset is the fractional page, e.g. halfway from page 0 to
                // page 1 gives 0.5 * 60 = 30 px of left margin.
                float leftMargin = mDistance * (position + positionOffset);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                mLight_dots.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the highlight to the selected page's dot, e.g. page 1 gives a margin of
                // exactly mDistance.
                float leftMargin = mDistance * position;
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
