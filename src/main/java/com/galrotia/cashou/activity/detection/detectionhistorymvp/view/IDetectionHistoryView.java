/*
 * Callbacks through which the presenter delivers one history page or an error text, both on the
 * main thread.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.view;

import com.galrotia.cashou.activity.detection.detectionhistorymvp.bean.DetectionHistoryDataBean;

public interface IDetectionHistoryView {


    void getHistoryDataError(String error);

    void getHistoryDataSuccess(DetectionHistoryDataBean value);
}
