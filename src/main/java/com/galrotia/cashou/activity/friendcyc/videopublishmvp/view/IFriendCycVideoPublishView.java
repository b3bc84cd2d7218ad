/*
 * Callbacks the presenter uses to report a video upload's success or failure to the screen.
 */
package com.galrotia.cashou.activity.friendcyc.videopublishmvp.view;

import com.galrotia.cashou.activity.friendcyc.videopublishmvp.model.VideoPublishBean;

public interface IFriendCycVideoPublishView {
    void videoPublishSuccess(VideoPublishBean bean);
    void videoPublishError(String errorStr);
}
