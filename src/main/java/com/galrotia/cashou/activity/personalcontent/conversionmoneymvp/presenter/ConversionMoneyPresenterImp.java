/*
 * Keeps the context and view that ConversionMoneyActivity passes in, and declares no operations of
 * its own.
 */
package com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.presenter;

import android.content.Context;

import com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.view.IConversionMoneyView;

/**
 * 积分兑现
 */

public class ConversionMoneyPresenterImp implements IConversionMoneyPresenter {
    private Context mBaseContext;
    private IConversionMoneyView view;
    private String TAG = "ConversionMoneyPresenterImp";

    public ConversionMoneyPresenterImp(Context context, IConversionMoneyView view) {
        mBaseContext = context;
        this.view = view;
    }
}
