/*
 * Interface with no methods, implemented by DetectionTfTfModel.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.model;

public interface IDetectionTfModel {

}
