/*
 * Plays the video named by the "videoUrl" intent extra in a PlayView with a media controller, and
 * a long press on the layout offers to save it. Saving runs on a worker thread in this order:
 * Glide fetches or reuses its cached copy, copyFile copies it to external storage under a
 * time-based .mp4 name, and a media-scan broadcast is sent for that path. The result text then
 * goes through the handler to be toasted on the main thread.
 */
package com.galrotia.cashou.activity.friendcyc;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.TimeUtils;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.widget.dialog.OneMessageSelectDialog;
import com.galrotia.cashou.common.widget.friendcyc.PlayView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class WebVideoPlayerActivity extends BaseNoTitleActivity {
	private String TAG = "WebVideoPlayerActivity";
	private PlayView playView;
	private RelativeLayout rlVideo;

	private String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_video_player);

		videoUrl = getIntent().getStringExtra("videoUrl");
		LogUtils.e(TAG, "videoUrl=" + videoUrl);

		playView = (PlayView) findViewById(R.id.playView_web_video);
		rlVideo = (RelativeLayout) findViewById(R.id.activity_play);

		playView.setMediaController(new MediaController(mBaseContext));
		// 加载路径
		playView.setVideoURI(Uri.parse(videoUrl));
		// 开始播放
		playView.start();

		// 监听是否完成，注册监听
		playView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				LogUtils.e(TAG, "播放完成了");
			}
		});

		// The save menu is offered only when the extra was present; with a null videoUrl no
		// long-click handler is attached.
		if (videoUrl != null) {
			rlVideo.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					List<String> saveVideo = new ArrayList<>();
					saveVideo.add("保存视频");
					saveVideo.add("取消");
					OneMessageSelectDialog dialg = new OneMessageSelectDialog();
					dialg.setData(saveVideo);
					dialg.setOnSelectListener(new OneMessageSelectDialog.OnSelectListener() {
						@Override
						public void onSelectResult(String result) {
							if ("保存视频".equals(result)) {
								// downLoad returns at once; the toast appears later, when the
								// worker thread posts its message.
								downLoad(videoUrl);
							} else if ("取消".equals(result)) {

							}
						}
					});
					dialg.show(getSupportFragmentManager(), "");
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
		}
	}

	/**
	 * The handler is built with the activity on the main thread, so handleMessage runs there and
	 * the worker's result is toasted from that thread. msg.obj must be a String.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String str = (String) msg.obj;
			ToastUtils.showToast(mBaseContext, str);
		};
	};

	/**
	 * Runs on a worker thread because getCachedVideoPath blocks until Glide finishes the download.
	 */
	public void downLoad(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 设置sd卡目录
				String videoPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/" + TimeUtils.getTime() + ".mp4";
				String path = getCachedVideoPath(url);
				// 将缓存的文件拷贝到sd卡
				boolean saved = copyFile(path, videoPath);
				// 刷新相册
				Intent intentBroadcast = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File file = new File(videoPath);  //名字为动态名字
				intentBroadcast.setData(Uri.fromFile(file));
				mBaseContext.sendBroadcast(intentBroadcast);
				Message msg = new Message();
				msg.obj = saved ? "保存成功" : "保存失败";
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Blocks on future.get() until Glide has the file in its disk cache. If the wait is
	 * interrupted or the load fails, it returns null; copyFile then builds new File(null), which
	 * throws NullPointerException, and its catch turns that into false.
	 */
	private String getCachedVideoPath(String url) {
		String path = null;
		// SIZE_ORIGINAL fetches the file without resizing.
		FutureTarget<File> future = Glide.with(mBaseContext).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
		try {
			File cacheFile = future.get();
			path = cacheFile.getAbsolutePath();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
		return path;
	}

	// 拷贝单个文件操作
	public boolean copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			// If the source is missing, no target file is created. Exceptions are printed; the
			// answer is true only when the whole file was copied.
			if (oldfile.exists()) {
				InputStream inStream = new FileInputStream(oldPath);
				FileOutputStream fs = new FileOutputStream(newPath);
				// The file is copied in 1444-byte chunks. A 3000-byte file takes reads of 1444,
				// 1444 and 112, then -1 ends the loop, and bytesum, printed after each chunk, ends
				// at 3000.
				byte[] buffer = new byte[1444];
				while ((byteread = inStream.read(buffer)) != -1) {
					bytesum += byteread;
					System.out.println(bytesum);
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
