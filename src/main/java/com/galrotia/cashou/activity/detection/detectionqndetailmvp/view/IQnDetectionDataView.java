/*
 * View callback through which the presenter delivers a successful share reward response to the
 * screen.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.view;

import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.ShareIntegralBean;

public interface IQnDetectionDataView {
    //赚取积分成功调用
    public void getShareIntegralSuccess(ShareIntegralBean value);
}
