package com.galrotia.cashou.common.utils.photo;

import android.graphics.Bitmap;

import com.galrotia.cashou.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Where pictures are kept: saveBitmap(bm, "photo") writes SDPATH + "photo.jpg", the path the
     * avatar upload reads.
     */
    public static String SDPATH = "/sdcard/cashow/Picture/";

    public static void saveBitmap(Bitmap bm, String picName) {
        File file = new File(SDPATH, picName + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.e("FileUtils", "saveBitmap " + e);
        }
    }

    /**
     * @param fileName a name relative to SDPATH
     */
    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).isFile();
    }

    /**
     * Deletes the camera's temporary picture.
     */
    public static void deleteTempHeadImg() {
        deleteFile(SDPATH + "xiaoma.jpg");
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
