/*
 * Callback through which the presenter hands a finished measurement to the view.
 */
package com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.view;

import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.bean.DetectionBean;

public interface IDetectionView {
    void detectSuccess(DetectionBean detectionBean);
}
