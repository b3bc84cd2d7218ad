package com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.presenter;

/**
 * 积分兑现
 */
public interface IConversionMoneyPresenter {
}
