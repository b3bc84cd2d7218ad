/*
 * Empty model class implementing IDetectionQnModel, with no state or behaviour.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.model;

public class DetectionQnModel implements IDetectionQnModel {
}
