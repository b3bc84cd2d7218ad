/*
 * Hosts a two-page chart screen. onCreate reads the item key from the launching intent, builds the
 * seven-day and fifteen-day fragments in that order, and hands them with the tab labels to the
 * pager adapter. A two-state title toggle selects the page: setTitleTabStat stores the state, and
 * initTitleTable repaints both tab backgrounds and moves the pager to match. The fragments read
 * the key back through getItemKey while they build their views, so the key is set before the
 * adapter is attached.
 */
package com.galrotia.cashou.activity.detection.curvetab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.curvetab.adapter.CurveViewpageAdapter;
import com.galrotia.cashou.activity.detection.curvetab.fragment.FifteenDayFragment;
import com.galrotia.cashou.activity.detection.curvetab.fragment.SevenDayFragment;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.widget.BanViewPager;

import java.util.ArrayList;

public class CurveTabActivity extends BaseNoTitleActivity {
    @Bind(R.id.viewpage)
    BanViewPager viewpage;
    @Bind(R.id.iv_option_imageview_left)
    ImageView ivOptionImageviewLeft;
    @Bind(R.id.tv_curve_title_rectangle_left)
    TextView tvCurveTitleRectangleLeft;
    @Bind(R.id.tv_curve_title_rectangle_right)
    TextView tvCurveTitleRectangleRight;
    private CurveViewpageAdapter curveViewpageAdapter;
    /**
     * Labels pair by index with the fragments list: index 0 is the seven-day page and index 1 the
     * fifteen-day page.
     */
    private String[] tabs = {"7天","15天"};
    /**
     * Starts at LEFT_STATE, so the first initTitleTable call shows page 0 with the left tab
     * pressed.
     */
    private int titleTabStat = 0;
    private final int LEFT_STATE =0;
    private final int RIGHT_STATE = 1;
    private ArrayList<Fragment> fragments;
    private SevenDayFragment sevenDayFragment;
    private FifteenDayFragment fifteenDayFragment;
    public String itemKey = "";
    private String TAG = "CurveTabActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curve_tab);
        ButterKnife.bind(this);
        // getStringExtra returns null when the intent has no itemKey extra, and that null replaces
        // the empty-string default.
        itemKey = getIntent().getStringExtra("itemKey");
        LogUtils.e(TAG,"getItemKey--"+itemKey);
        fragments = new ArrayList<>();
        sevenDayFragment = new SevenDayFragment();
        fifteenDayFragment = new FifteenDayFragment();

        fragments.add(sevenDayFragment);
        fragments.add(fifteenDayFragment);
        curveViewpageAdapter = new CurveViewpageAdapter(getSupportFragmentManager(),tabs,fragments);
        viewpage.setAdapter(curveViewpageAdapter);
        // Runs after setAdapter, because the pager ignores setCurrentItem while it has no adapter.
        initTitleTable();
    }

    public String getItemKey() {
        return itemKey;
    }

    private void initTitleTable() {
        // State 0 presses the left tab and shows page 0, and state 1 presses the right tab and
        // shows page 1; any other value leaves the tabs and the page unchanged.
        switch (titleTabStat) {
            case LEFT_STATE:
                tvCurveTitleRectangleLeft.setBackgroundResource(R.drawable.bg_curve_title_rectangle_left_press);
                tvCurveTitleRectangleRight.setBackgroundResource(R.drawable.bg_curve_title_rectangle_right_normal);
                viewpage.setCurrentItem(0);
                break;
            case RIGHT_STATE:
                tvCurveTitleRectangleLeft.setBackgroundResource(R.drawable.bg_curve_title_rectangle_left_normal);
                tvCurveTitleRectangleRight.setBackgroundResource(R.drawable.bg_curve_title_rectangle_right_press);
                viewpage.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public void setTitleTabStat(int state){
        titleTabStat = state;
        initTitleTable();
    }

    @OnClick({R.id.iv_option_imageview_left, R.id.tv_curve_title_rectangle_left, R.id.tv_curve_title_rectangle_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_option_imageview_left:
                finish();
                break;
            case R.id.tv_curve_title_rectangle_left:
                setTitleTabStat(LEFT_STATE);
                break;
            case R.id.tv_curve_title_rectangle_right:
                setTitleTabStat(RIGHT_STATE);
                break;
            default:
                break;
        }
    }
}
