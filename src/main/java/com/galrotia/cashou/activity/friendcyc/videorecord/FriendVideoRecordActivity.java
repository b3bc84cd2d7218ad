package com.galrotia.cashou.activity.friendcyc.videorecord;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.galrotia.cashou.activity.friendcyc.videopublishmvp.view.FriendCycVideoPublishActivity;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records a video for a new post with the device's camera. It has no screen of its own: the
 * camera writes the video to a local file, which then goes to FriendCycVideoPublishActivity as
 * "filePath" with "fileType" "video". Cancelled, it just closes.
 */
public class FriendVideoRecordActivity extends BaseNoTitleActivity {

    private String TAG = "FriendVideoRecordActivity";
    private static final int REQUEST_VIDEO = 1;
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restarted while the camera was open: its answer is still to come.
            videoFile = new File(savedInstanceState.getString("filePath"));
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri(intent));
        try {
            startActivityForResult(intent, REQUEST_VIDEO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(mBaseContext, "没有可用的相机");
            finish();
        }
    }

    /**
     * From 7.0 on a file Uri may not leave the app, so the camera gets the FileProvider's Uri
     * (the one PersonalInfoActivity's camera uses), with the right to write it.
     */
    private Uri outputUri(Intent intent) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return FileProvider.getUriForFile(mBaseContext, "com.galrotia.cashou.fileProvider", videoFile);
            } catch (RuntimeException e) {
                // No provider, or its paths don't cover the file: the plain file Uri.
                LogUtils.e(TAG, "no fileProvider for " + videoFile + ": " + e);
            }
        }
        return Uri.fromFile(videoFile);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", videoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        // A camera that ignores EXTRA_OUTPUT answers the video's Uri instead.
        if (resultCode == RESULT_OK && videoFile.length() == 0 && data != null && data.getData() != null) {
            copy(data.getData());
        }
        if (resultCode == RESULT_OK && videoFile.length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("filePath", videoFile.getAbsolutePath());
            bundle.putString("fileType", "video");
            startActivityBase(FriendCycVideoPublishActivity.class, bundle);
        } else {
            videoFile.delete();
        }
        finish();
    }

    private void copy(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(videoFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "copy failed " + e);
        }
    }
}
