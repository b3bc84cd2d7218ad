/*
 * Asks for one page of detection history; results come back through the view callbacks.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.presenter;

public interface IDetectionHistoryPresenter {

    void getHistoryData(int currentPage);
}
