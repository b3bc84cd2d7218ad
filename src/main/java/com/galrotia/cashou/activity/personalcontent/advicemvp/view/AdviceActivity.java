/*
 * Feedback screen where the user types content, attaches up to three pictures and submits. Each
 * picked picture is resolved to a file path and uploaded right away through the presenter. Only
 * after a successful upload does its URL go into saveImages and its thumbnail into imageItem,
 * whose first entry is the add tile. Submitting passes an empty title, the trimmed content and
 * saveImages to the presenter, and the presenter closes the screen through submitAdviceSuccess on
 * success.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.personalcontent.advicemvp.adapter.UploadImgAdapter;
import com.galrotia.cashou.activity.personalcontent.advicemvp.presenter.AdvicePresenterImp;
import com.galrotia.cashou.activity.personalcontent.advicemvp.presenter.IAdvicePresenter;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.BitmapUtil;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdviceActivity extends BaseActivity implements IAdviceView {
    @Bind(R.id.et_advice_title)
    EditText etAdviceTitle;
    @Bind(R.id.et_advice_content)
    EditText etAdviceContent;
    @Bind(R.id.login_advice_submit)
    Button loginAdviceSubmit;
    @Bind(R.id.activity_advice)
    LinearLayout activityAdvice;
    @Bind(R.id.gv_agent_submit)
    GridView gvAgentSubmit;
    /**
     * Grid data: index 0 holds the add-picture bitmap and index i, for i of 1 or more, holds the
     * thumbnail whose URL is saveImages at i - 1.
     */
    private ArrayList<HashMap<String, Object>> imageItem;
    /**
     * Request code that ties the gallery pick to onActivityResult.
     */
    private final int IMAGE_OPEN = 1;
    private UploadImgAdapter simpleAdapter;
    /**
     * Path of the most recently picked file, read from the media store query.
     */
    private String pathImage;
    private IAdvicePresenter presenter;
    List<String> saveImages; //用户保存选择好后的上传成功后的图片url
    private String TAG = "AdviceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        presenter = new AdvicePresenterImp(mBaseContext, this);
        initImageGrid();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.login_advice_submit)
    public void onClick() {
        // The title is always passed empty, so only the content field decides whether judge lets
        // the submission through.
        presenter.subimtAdvice("", etAdviceContent.getText().toString().trim(), saveImages);
    }

    private void initImageGrid() {
        // saveImages must exist before any upload callback adds to it, which is why it is created
        // here in onCreate.
        saveImages = new ArrayList<>();  //用于存放服务器返回的图片url
        imageItem = new ArrayList<>();
        Bitmap bmpAdd = BitmapFactory
                .decodeResource(getResources(), R.mipmap.gridview_addpic);
        HashMap<String, Object> mapAdd = new HashMap<>();
        mapAdd.put("itemImage", bmpAdd);
        imageItem.add(mapAdd);
        simpleAdapter = new UploadImgAdapter(mBaseContext, imageItem);
        gvAgentSubmit.setAdapter(simpleAdapter);
        gvAgentSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // With the add tile plus three thumbnails the size is 4, so tapping the add tile
                // only shows the "full" toast; with two pictures the size is 3 and the gallery
                // picker opens.
                if (imageItem.size() == 4 && position == 0) { // 点击第一个加号
                    Toast.makeText(mBaseContext, "图片数3张已满", Toast.LENGTH_SHORT)
                            .show();
                } else if (position == 0) {
                    Toast.makeText(mBaseContext, "添加图片", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, IMAGE_OPEN);
                    // 添加图片
                } else {
                    // Any tile other than the add tile offers removal of that picture.
                    dialog(position);
                }
            }
        });
    }

    protected void dialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mBaseContext);
        builder.setMessage("确认移除已添加图片吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Both lists are trimmed with the same offset, for example position 2 removes
                // imageItem[2] and saveImages[1], keeping thumbnails and URLs aligned.
                imageItem.remove(position);
                saveImages.remove(position - 1);  //图片列表首项为默认的“+”图片，故下标减一
                simpleAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == IMAGE_OPEN) {
            Uri uri = data.getData();
            // The URI's authority must be non-empty before the content resolver is queried; a URI
            // without one is skipped and nothing is uploaded.
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                //查询选择图片
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                //返回 没找到选择图片
                if (null == cursor) {
                    return;
                }
                //光标移动至开头 获取图片路径
                cursor.moveToFirst();
                // Only the first row's DATA column is read; it gives a file-system path, which
                // upLoadImage needs to build a File.
                pathImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                LogUtils.e("submitAgentUpImge", pathImage);
                //将图片文件上传至服务器
                presenter.upLoadImage(pathImage);
            }
        }
    }

    /**
     * Called after a successful upload. The URL is stored first, then the file that went up is
     * decoded for the thumbnail, so each thumbnail goes with its own URL.
     */
    @Override
    public void upLoadHeadImgSuccess(String url, String path) {
        //将上传成功后的图片url保存到list中去
        saveImages.add(url);
        if (!TextUtils.isEmpty(path)) {
            if (!TextUtils.isEmpty(path)) {
                LogUtils.e("up pathImage", "=" + path);
                // decodeFile loads the uploaded file and BitmapUtil.compressScale shrinks it
                // before it is stored as a grid item.
                Bitmap addbmp = BitmapFactory.decodeFile(path);
                addbmp = BitmapUtil.compressScale(addbmp);
                HashMap<String, Object> map = new HashMap<>();
                map.put("itemImage", addbmp);
                imageItem.add(map);
                LogUtils.e("imageItem size", "=" + imageItem.size());
                //显示图片
                simpleAdapter = new UploadImgAdapter(mBaseContext, imageItem);
                gvAgentSubmit.setAdapter(simpleAdapter);
                //更新list，刷新图片
                simpleAdapter.notifyDataSetChanged();
                // The latest pick's path has gone to its upload.
                pathImage = null;
            }
        } else {
            Log.e("up pathImage", "=null");
        }
    }

    @Override
    public void submitAdviceSuccess(String url) {
        // The url argument is not used; a toast and finish end the screen.
        ToastUtils.showToast(mBaseContext, "意见提交成功");
        finish();
    }
}
