package com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.presenter;

/**
 * Begins reading a new measurement from the scale hardware; releases the presenter with its view.
 */
public interface IDetectionPresenter {
    void detectDataFromHardware();

    void fragmentOnDestroyView();
}
