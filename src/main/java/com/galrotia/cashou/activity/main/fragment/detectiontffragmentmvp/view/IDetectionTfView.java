/*
 * Callbacks the detection presenter uses to hand this screen a finished measurement or an error
 * text.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.view;

import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.DetectionTfBean;

public interface IDetectionTfView {
    void detectSuccess(DetectionTfBean value);

    void detectError(String error);
}
