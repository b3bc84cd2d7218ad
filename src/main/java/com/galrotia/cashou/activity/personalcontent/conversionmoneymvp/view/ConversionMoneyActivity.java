/*
 * Builds the red-package screen. onCreate binds the views and sets the title. It adds a right-hand
 * text that opens ConversionMoneyRuleActivity and shows a RedPackageDialog straight away. It then
 * creates the presenter and adapter and attaches the adapter to the RecyclerView. The steps must
 * run in this order because initView needs both the bound mRecyclerView and the adapter that
 * initParam creates.
 */
package com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.BodyDetailTfBean;
import com.galrotia.cashou.activity.personalcontent.ConversionMoneyRuleActivity;
import com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.adapter.DividerGridItemDecoration;
import com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.adapter.RedPackageAdapter;
import com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.presenter.ConversionMoneyPresenterImp;
import com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.presenter.IConversionMoneyPresenter;
import com.galrotia.cashou.activity.personalcontent.dialog.RedPackageDialog;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体现成就页面
 */

public class ConversionMoneyActivity extends BaseActivity implements IConversionMoneyView {
    @Bind(R.id.rcy_red_package)
    RecyclerView mRecyclerView;

    private String TAG = "ConversionMoneyActivity";

    private IConversionMoneyPresenter presenter;
    private List<BodyDetailTfBean> mDatas;

    private RedPackageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion_money);
        // Must come before initView, which uses the mRecyclerView field that this call fills in.
        ButterKnife.bind(this);

        setTitle("红包");
        setRightText("体现说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityBase(ConversionMoneyRuleActivity.class);
            }
        });

        // Neither setter is called first, so the dialog appears with its default content of two
        // empty strings and can be cancelled.
        RedPackageDialog dialog = new RedPackageDialog();
        dialog.show(getFragmentManager(), "");

        initParam();
        initView();
    }

    private void initParam() {
        presenter = new ConversionMoneyPresenterImp(mBaseContext, this);
        mAdapter = new RedPackageAdapter(mBaseContext);
        mDatas = new ArrayList<>();
    }

    private void initView() {
        LogUtils.e(TAG, "getIntegralData=");
        // Two columns, so the adapter's six cells are laid out as three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mBaseContext));
    }
}
