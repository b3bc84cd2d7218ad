/*
 * Empty contract for the detection model, declaring no methods.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.model;

public interface IDetectionQnModel {
}
