/*
 * Holds a static, shared list of selected images and decodes image files at a reduced size. The
 * type helpers filter that list by each item's type, but typeNormal means the whole list rather
 * than a type to match. Every caller shares the list until bimpClear recycles its bitmaps and
 * empties it. revitionImageSize chooses a power-of-two sample size so that both sides of the
 * decoded image are at most 1000 pixels.
 */
package com.galrotia.cashou.common.utils.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class Bimp {
    public static int max = 0;
    /**
     * typeNormal works as "all items" in the helpers below, while the other values are matched
     * against each item's getType().
     */
    public static int typeDisplay = 3;
    public static int typePhoto = 2;
    public static int typeNormal = 1;


    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>(); // 选择的图片的临时列表

    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        // The bounds pass has consumed this stream, so the real decode opens the file again.
        in.close();
        int i = 0;
        while (true) {
            // Halves both sides until each fits in 1000 pixels. For example, 4000x3000 fails at
            // i=0 and i=1 and passes at i=2 (1000x750), which gives inSampleSize 4.
            if ((options.outWidth >> i <= 1000)
                    && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));
                // 把2变为options.inSampleSize参数
                options.inSampleSize = (int) Math.pow(2.0D, i);
                // Must be reset, or the second decode would again return only bounds and no
                // bitmap.
                options.inJustDecodeBounds = false;
                Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
                in.close();
                return bmp;
            }
            i += 1;
        }
    }
    public static void bimpClear() {
        if (tempSelectBitmap.size() > 0) {
            for (int i = 0; i < tempSelectBitmap.size(); i++) {
                if (tempSelectBitmap.get(i).getBitmap() != null) {
                    // Recycling frees the pixel memory, so these bitmaps must not be drawn once
                    // this has run.
                    tempSelectBitmap.get(i).getBitmap().recycle();
                }
            }
        }
        tempSelectBitmap.clear();
    }

    public static int getBimpSize(int type) {
        int size = 0;
        if (type == typeNormal) {
            size = tempSelectBitmap.size();
        } else {
            ImageItem bean = new ImageItem();
            Iterator<ImageItem> iter = tempSelectBitmap.iterator();
            while (iter.hasNext()) {
                bean = iter.next();
                if (bean.getType() == type) size++;
            }
        }
        return size;
    }

    public static ArrayList<ImageItem> getBimpList(int type) {
        ArrayList<ImageItem> bimpList = tempSelectBitmap;
        if (type == typeNormal) {
            // Returns the live shared list, not a copy, so changes made by the caller change the
            // selection.
            bimpList = tempSelectBitmap;
        } else {
            // For other types, a new list holding the same item references is built on each call.
            bimpList = new ArrayList<>();
            ImageItem bean = new ImageItem();
            Iterator<ImageItem> iter = tempSelectBitmap.iterator();
            while (iter.hasNext()) {
                bean = iter.next();
                if (bean.getType() == type) bimpList.add(bean);
            }
        }
        return bimpList;
    }

    public static void removeByType(int type, int position) {
        if (type == typeNormal) {
            // Here the position indexes the whole shared list.
            tempSelectBitmap.remove(position);
        } else {
            // Here the position indexes the filtered list for this type, and the matching item is
            // then removed from the shared list by equality.
            tempSelectBitmap.remove(getBimpList(type).get(position));
        }
    }
}
