/*
 * Presenter contract for the detection data screen, with one action called after sharing.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.presenter;

public interface IQnDetectionDataPresenter {
    /**
     * 分享之后将分享的动作传递的
     */
    public void getShareIntegral();
}
