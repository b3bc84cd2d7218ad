/*
 * Declares the single request a view triggers to load trend table data.
 */
package com.galrotia.cashou.activity.detection.infotablemvp.presenter;

public interface IInfoTablePresenter {
    //获取详细的身体检测信息
    void getTrendTableData();

}
