/*
 * Measures a VideoView to the largest box that fits the offered space while keeping the aspect set
 * through setSizeW and setSizeH.
 */
package com.galrotia.cashou.common.widget.friendcyc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that keeps the video's aspect once it is told the video's size.
 */
public class PlayView extends VideoView {

    private int sizeW;
    private int sizeH;

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeW(int sizeW) {
        this.sizeW = sizeW;
    }

    public void setSizeH(int sizeH) {
        this.sizeH = sizeH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(sizeW, widthMeasureSpec);
        int height = getDefaultSize(sizeH, heightMeasureSpec);
        // Until both sizes are positive, the default sizes from the specs are used unchanged.
        if (sizeW > 0 && sizeH > 0) {
            // Compares the ratios by cross-multiplying: a 1920x1080 video in 1080x1080 gives
            // 1920*1080 > 1080*1080, so the height becomes 1080*1080/1920 = 607.
            if (sizeW * height > width * sizeH) {
                height = width * sizeH / sizeW;
            } else {
                width = height * sizeW / sizeH;
            }
        }
        setMeasuredDimension(width, height);
    }
}
