/*
 * Contract for starting and stopping a scale measurement.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.presenter;

public interface IDetectionQnPresenter {

    public void detectDataFromHardware();
    public void detectDataStopFromHardware();

}
