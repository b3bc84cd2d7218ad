package com.galrotia.cashou.activity.friendcyc;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks pictures for a new post from the device's gallery. It has no screen of its own: it asks
 * the gallery, then returns the chosen pictures' local absolute paths as the ArrayList<String>
 * extra "intent_selected_picture", at most as many as the 9 a post holds less the
 * "allSelectedPicture" already chosen.
 */
public class SelectPictureActivity extends BaseNoTitleActivity {

    private String TAG = "SelectPictureActivity";
    private static final int REQUEST_GALLERY = 1;
    private static final int MAX_PICTURE = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the gallery's answer is still to come; don't ask twice.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(mBaseContext, "没有可用的相册");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> already = getIntent().getStringArrayListExtra("allSelectedPicture");
        int room = MAX_PICTURE - (already == null ? 0 : already.size());
        ArrayList<String> selected = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toLocalPath(uri, selected.size());
            if (path != null && selected.size() < room && !selected.contains(path)) {
                selected.add(path);
            }
        }
        LogUtils.e(TAG, "selected=" + selected);
        Intent result = new Intent();
        result.putExtra("intent_selected_picture", selected);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A file Uri's path, or the gallery's DATA column; when neither names a readable file, the
     * picture is copied into the app's cache and that copy's path is answered. Null on failure.
     */
    private String toLocalPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "no DATA column for " + uri);
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File copy = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e(TAG, "copy failed " + e);
            copy.delete();
            return null;
        }
    }
}
