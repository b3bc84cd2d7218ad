package com.torvavio.ble.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Files of the SDK, in the app's private files folder: "qnble/" holds the cached scale models
 * ("model/"), and "qnble/data/" the users (.qnu) and their resistance history (.qnd).
 */
public class StorageUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String getBaseDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "qnble" + File.separator;
    }

    public static String getStorageDir(Context context) {
        return getBaseDir(context) + "data" + File.separator;
    }

    /**
     * null when the file is missing or can't be read.
     */
    public static String readFile(String path) {
        File file = new File(path);
        return file.isFile() ? readFileContent(file) : null;
    }

    public static String readFileContent(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            QNLog.log("读取文件失败", file + " " + e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Replaces the file, creating its folders first. A failure is only logged.
     */
    public static void writeFile(String content, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes(UTF_8));
        } catch (IOException e) {
            QNLog.log("写入文件失败", path + " " + e);
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
