/*
 * Hosts the app's four main pages in a view pager linked to a bottom tab bar, and adjusts the
 * shared title bar for whichever page is shown. The first page's fragment is chosen from the
 * HARDWARE preference. The page to open is read from the application at creation and again on each
 * new intent. onCreate fixes the order: tab arrays first, then initParam building fragments,
 * adapter and title listeners, then initView wiring them in. A sticky MessageEvent whose message
 * is 0 closes the screen.
 */
package com.galrotia.cashou.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.FriendCycTypeSelectActivity;
import com.galrotia.cashou.activity.main.adapter.MainViewPageAdapter;
import com.galrotia.cashou.activity.main.fragment.CircleFragment;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.view.DetectionQnFragment;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.view.DetectionTfFragment;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.view.MyFragment;
import com.galrotia.cashou.activity.personalcontent.ProblemUsualActivity;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.view.IntegraFragment;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MessageEvent;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.widget.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Pager order is detection, points, circle, my; the position checks in the listeners below
     * rely on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.nvp_main)
    NoScrollViewPager mNvpMain;
    @Bind(R.id.tly_main)
    TabLayout mTlyMain;

    private int[] TAB_TITLES;

    private int[] TAB_IMGS;
    private MainViewPageAdapter viewPageAdapter;


    private CircleFragment friendCycGatherFragment;
    private MyFragment myFragment;
    private IntegraFragment integraFragment;

    private View.OnClickListener titleRightClickListener;
    private View.OnClickListener titleLeftClickListener;
    private View.OnClickListener titleRightTextClickListener;
    private String TAG = "MainActivity";
    /**
     * initPage is the page requested through the application; currentPage tracks the page last
     * reported while scrolling and drives the title bar click listeners.
     */
    private int initPage = 0;
    private int currentPage = 0;
    private int hardWareType = 0;
    private final int TONGFANG = 0;
    private final int QINGNIU = 1;
    private BaseFragment detectionFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means a sticky event already posted is delivered
        // during registration, so a message of 0 can finish the activity before its layout is set.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setLeftGone(true);
        TAB_TITLES = new int[]{R.string.detection, R.string.stor, R.string.kashou, R.string.my};
        TAB_IMGS = new int[]{R.drawable.iv_tab_detection, R.drawable.iv_tab_shop, R.drawable.iv_tab_kashou, R.drawable.iv_tab_my};
        // Defaults to TONGFANG when nothing is stored; RegisterActivity stores this value after a
        // completed registration.
        hardWareType = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.HARDWARE, TONGFANG);
        initParam();
        initView();

        initPage = CaShouApplication.getInstance().getCurrentPage();
        currentPage = initPage;
        mNvpMain.setCurrentItem(initPage);
        CaShouApplication.getInstance().setCurrentPage(initPage);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The page comes from the application, where a caller such as RegisterActivity sets it
        // before starting this screen; it is read before super.onNewIntent and then applied to the
        // pager.
        initPage = CaShouApplication.getInstance().getCurrentPage();

        super.onNewIntent(intent);
        mNvpMain.setCurrentItem(initPage);
        LogUtils.e(TAG, "onNewIntent page=" + initPage);
        CaShouApplication.getInstance().setCurrentPage(initPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        LogUtils.e(TAG, "initView");
        setLeftGone(true);
        // These listeners are built in initParam, so initView must run after it or null listeners
        // would be set.
        setLeftTwoOption(R.mipmap.icon_problem_usual, titleLeftClickListener);
        setRightImage(R.mipmap.iocn_friendcyc_gather_title_right_camera, titleRightClickListener);
        setRightImageGon(true);

        setRightText("积分说明", titleRightTextClickListener);
        setRightTextGone(true);
        mNvpMain.setAdapter(viewPageAdapter);
        // The two listeners link pager and tabs both ways: swiping moves the tab indicator, and
        // tapping a tab moves the pager.
        mNvpMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTlyMain));
        mTlyMain.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mNvpMain));
        mNvpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs repeatedly during a swipe, with position the leftmost page shown, so the
                // title and buttons change before the swipe settles. For example, scrolling from
                // page 1 toward page 2 reports position 1 until page 2 fills the view.
                setTitle(getString(TAB_TITLES[position]));
                currentPage = position;
                switch (position) {
                    // Page 0 shows the left help icon; page 1 shows the right text; page 2 swaps
                    // the title for the title tabs and shows the right camera image; page 3 shows
                    // only the title.
                    case 0:
                        setRightTextGone(true);
                        setRightImageGon(true);
                        setLeftTwoGone(false);
                        setLeftTwoOption(R.mipmap.icon_problem_usual);
                        setTitleGone(false);
                        setTitleTabsGone(true);

                        break;
                    case 1:
                        setRightTextGone(false);
                        setRightImageGon(true);
                        setLeftTwoGone(true);
                        setTitleGone(false);
                        setTitleTabsGone(true);
                        break;
                    case 2:
                        setRightTextGone(true);
                        setRightImageGon(false);
                        setLeftTwoGone(true);
                        setTitleGone(true);
                        setTitleTabsGone(false);
                        break;
                    case 3:
                        setTitleGone(false);
                        setRightTextGone(true);
                        setRightImageGon(true);
                        setTitleTabsGone(true);
                        setLeftTwoGone(true);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mNvpMain.setCurrentItem(initPage);
    }

    private void initParam() {
        setTabs(mTlyMain, getLayoutInflater(), TAB_TITLES, TAB_IMGS);

        if (hardWareType == QINGNIU) {
            detectionFragment = new DetectionQnFragment();
        } else if (hardWareType == TONGFANG) {
            detectionFragment = new DetectionTfFragment();
        }

        friendCycGatherFragment = new CircleFragment();
        // The circle fragment gets the title bar's tab strip, which page 2 shows in place of the
        // title.
        friendCycGatherFragment.setTabLayout(mSimpleOptionView.getmTitleTabs());

        myFragment = new MyFragment();
        integraFragment = new IntegraFragment();
        fragments = new ArrayList<>();
        fragments.add(detectionFragment);
        fragments.add(integraFragment);
        fragments.add(friendCycGatherFragment);
        fragments.add(myFragment);

        viewPageAdapter = new MainViewPageAdapter(getSupportFragmentManager(), fragments);
        // Each title bar listener checks currentPage, so a click acts only on its own page. The
        // camera opens the circle type picker on page 2. The left icon opens common problems on
        // page 0 or shows a toast on page 2. The right text opens the points help page on page 1.
        titleRightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == 2) {
                    startActivityBase(FriendCycTypeSelectActivity.class);
                }
            }
        };

        titleLeftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == 0) {
                    startActivityBase(ProblemUsualActivity.class);
                }
                if (currentPage == 2) {
                    ToastUtils.showToast(mBaseContext, "消息");
                }
            }
        };

        titleRightTextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == 1) {
                    // The help page address is the Retrofit base URL with the page name appended.
                    String url = KashouRetrofit.BASE_URL + "shuoming.html";
                    startWebActivityBase("积分说明", url);
                }
            }
        };
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent bean) {
        // Other message values are ignored; the subscription is sticky and handled on the main
        // thread.
        if (bean.getMessage() == 0) {
            finish();
        }
    }

    /**
     * 设置底部tab
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitlees, int[] tabImgs) {
        // The loop length comes from tabImgs, so tabTitlees needs at least as many entries; each
        // tab uses the tab_custom layout with one title and one icon.
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab);
            tvTitle.setText(tabTitlees[i]);
            ImageView imgTab = (ImageView) view.findViewById(R.id.img_tab);
            imgTab.setImageResource(tabImgs[i]);
            tabLayout.addTab(tab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
