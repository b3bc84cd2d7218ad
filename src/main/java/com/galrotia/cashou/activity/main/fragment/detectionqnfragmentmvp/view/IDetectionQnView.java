/*
 * Callback contract through which the detection presenter reports a finished reading or an error
 * code.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.view;

import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.DetectionQnBean;

public interface IDetectionQnView {

    /**
     * 检测成功
     *
     * @param value
     */
    void detectSuccess(DetectionQnBean value);

    /**
     * 检测失败
     *
     */
    void detectError(int error);

}
