/*
 * Shows the points screen by placing one IntegraFragment into a FrameLayout container and adding a
 * header text action that opens an explanation web page. onCreate sets the title and layout, binds
 * views, and then calls initView, which commits the fragment and wires up the action.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;

public class IntegralActivity extends BaseActivity {


    private FrameLayout mFlyIntegral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("卡瘦积分");
        // The layout must be set before ButterKnife.bind and findViewById, because both look up
        // views in it.
        setContentView(R.layout.activity_integral_test);
        ButterKnife.bind(this);
        initParam();
        initView();
    }

    private void initParam() {

    }

    private void initView() {
        mFlyIntegral = (FrameLayout) findViewById(R.id.fly_integral);
        IntegraFragment integraFragment = new IntegraFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so running initView again leaves
        // a single fresh fragment.
        fragmentTransaction.replace(R.id.fly_integral,integraFragment );
        fragmentTransaction.commit();
        setRightText("积分说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is the Retrofit base URL with the page name appended.
                String mUrl = KashouRetrofit.BASE_URL + "shuoming.html";
                startWebActivityBase("积分说明", mUrl);
            }
        });


    }


}
