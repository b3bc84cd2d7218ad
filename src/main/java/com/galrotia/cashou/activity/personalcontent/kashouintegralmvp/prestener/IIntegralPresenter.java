/*
 * Declares the actions an integral screen can ask its presenter to run.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.prestener;

public interface IIntegralPresenter {

    void getIntegralData(); // 获取积分数据

    void excuteSign(); // 签到

    void getShopUrl(int score); // 去购物

    void getConversionMoneyUrl(int score); // 积分兑换

}
