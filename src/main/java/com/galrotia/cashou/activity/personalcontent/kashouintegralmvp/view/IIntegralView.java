/*
 * Callbacks a points screen implements to receive the results of sign-in, shop URL,
 * money-conversion URL and points-data requests. Each request has a success and an error method,
 * except points data, which has a success method only.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.view;

import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.SignBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.IntegralDataBean;

/**
 * 卡瘦积分
 *
 */

public interface IIntegralView {

    void signSuccess(SignBean.DataBean value);

    void signError(String error);

    void getShopUrlSuccess(String url);

    void getShopUrlError(String error);

    void getConversionMoneySuccess(String url);

    void getConversionMoneyError(String error);

    void getIntegralDataSuccess(IntegralDataBean value);

}
