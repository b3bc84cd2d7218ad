/*
 * Callbacks through which a presenter hands its view either a trend table result or a failure
 * message.
 */
package com.galrotia.cashou.activity.detection.infotablemvp.view;

import com.galrotia.cashou.activity.detection.infotablemvp.bean.TrendTableBean;

public interface IInfoTableView {
    /**
     * 获取体脂秤数据列表成功
     */
    void getTrendTableDataSuccess(TrendTableBean value);

    void getTrendTableDataError(String message);
}
