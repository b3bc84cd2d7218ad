package com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.presenter;

/**
 * Begins reading a new measurement from the scale hardware.
 */
public interface IDetectionPresenter {
    void detectDataFromHardware();
}
