package com.galrotia.cashou.common.utils.photo;

import android.graphics.Bitmap;

/**
 * A picture picked for upload, its Bitmap and its Bimp type.
 */
public class ImageItem {

    private Bitmap bitmap;
    private int type;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getType() {
        return type;
    }
}
