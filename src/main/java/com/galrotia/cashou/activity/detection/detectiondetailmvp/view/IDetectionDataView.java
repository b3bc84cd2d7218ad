/*
 * Callback through which the presenter hands a successful share-points reply to the screen.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.view;

import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.ShareIntegralBean;

public interface IDetectionDataView {
    void getShareIntegralSuccess(ShareIntegralBean value);
}
