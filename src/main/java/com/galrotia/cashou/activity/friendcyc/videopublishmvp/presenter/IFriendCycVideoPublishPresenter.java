/*
 * Contract the view calls to publish text, a video file and its thumbnail.
 */
package com.galrotia.cashou.activity.friendcyc.videopublishmvp.presenter;

import android.graphics.Bitmap;

public interface IFriendCycVideoPublishPresenter {
    void publishVideo(String content, String filePath, Bitmap videoThumbnail);
}
