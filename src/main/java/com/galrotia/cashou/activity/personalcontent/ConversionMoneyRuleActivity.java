/*
 * Shows a static rules screen: it inflates its layout and sets the title, with no bound views,
 * input handling or network calls.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.os.Bundle;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseActivity;

/**
 * 兑换规则说明
 */

public class ConversionMoneyRuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversion_money_rule);

        setTitle("积分说明");
    }
}
