/*
 * Empty IDetectionTfModel implementation with no state; its constructor only calls Object's.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.model;

public class DetectionTfTfModel implements IDetectionTfModel {

    public DetectionTfTfModel() {
        super();

    }
}
