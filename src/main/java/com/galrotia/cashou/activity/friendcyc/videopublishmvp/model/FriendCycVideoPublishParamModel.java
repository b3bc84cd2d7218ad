/*
 * Holds the text, video path and thumbnail of one pending post, and turns them into an article
 * type for the upload. The presenter sets the three fields and then calls checkParam, whose result
 * it also sends to the server.
 */
package com.galrotia.cashou.activity.friendcyc.videopublishmvp.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

public class FriendCycVideoPublishParamModel {

    private String TAG = "FriendCycVideoPublishParamModel";
    /**
     * Used only for the toast that checkParam shows when the path is empty.
     */
    private Context mBaseContext;

    public FriendCycVideoPublishParamModel(Context mBaseContext) {
        this.mBaseContext = mBaseContext;
    }


    private String content;
    private String uri;
    private Bitmap videoThumbnail;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Bitmap getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(Bitmap videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * The path is checked first, so text without a video always gives 0, after a toast. With a
     * path, empty text gives 3 (video only) and non-empty text gives 5 (text with video).
     */
    public int checkParam() {
        int result = 0;
        boolean contentFlag = StringUtils.isEmpty(content);
        boolean uriFlag = StringUtils.isEmpty(uri);

        if (uriFlag) {
            ToastUtils.showToast(mBaseContext, "视频内容为空。");
        } else {
            if(contentFlag) {
                result=3;
            }else {
                result=5;
            }
        }
        return result;
    }
}
