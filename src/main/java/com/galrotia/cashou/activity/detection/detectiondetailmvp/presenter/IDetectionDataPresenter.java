/*
 * Presenter contract the detection data screen calls to claim share points.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.presenter;

public interface IDetectionDataPresenter {
    void getShareIntegral();
}
