/*
 * Screen for writing and publishing an article with pictures. onCreate reads a file path and type
 * from the launching intent, sets up the image loader, builds the presenter, binds the views and
 * asks for storage write permission; a "picture" type shows that single file and adds it to the
 * list to publish. allSelectedPicture is the one list shared by the grid adapter, the picture
 * picker and the presenter. Tapping publish shows a progress dialog and hands the trimmed text and
 * the list to the presenter, which later calls artlicPublishSuccess or artlicPublishError to
 * dismiss it.
 */
package com.galrotia.cashou.activity.friendcyc.articlepublicmvp.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.SelectPictureActivity;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.adapter.FriendCycArticlePublishImgsAdapter;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.model.ArticlePublishBean;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.prestener.FriendCycArticlePublishPrentenerImp;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.prestener.IFriendCycArticlePublishPrestener;
import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherMessageEvent;
import com.galrotia.cashou.common.base.BaseActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 发表新文章 类似于朋友圈发多张图片
 */
public class FriendCycArticlePublishActivity extends BaseActivity implements IFriendCycArticlePublishView {

    private String TAG = FriendCycArticlePublishActivity.class.getSimpleName();

    /**
     * Paths sent on publish; filled from the intent's file and from picker results, and
     * onActivityResult adds no duplicates.
     */
    private ArrayList<String> allSelectedPicture = new ArrayList<>();


    private static final int REQUEST_PICK = 0;
    private static final int CODE_FOR_WRITE_PERMISSION = 0x101;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 0;
    private GridView gridview;
    private Context context;
    private FriendCycArticlePublishImgsAdapter gridAdapter;
    private IFriendCycArticlePublishPrestener mPrestener;
    private EditText mEtContent;
    private TextView mTvPublish;
    private ImageView mIvImg;
    /**
     * Last list returned by the picker, kept until it is merged into allSelectedPicture.
     */
    private ArrayList<String> selectedPicture = new ArrayList<String>();


    private String fileType;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friend_cyc_article_publish);
        context = this;

        // The launching intent must carry both extras, since fileType is compared below.
        filePath = this.getIntent().getExtras().getString("filePath");
        fileType = this.getIntent().getExtras().getString("fileType");


        setTitle("新动态");
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Image loader configured on each onCreate: up to 100 MB (100 * 1024 * 1024 bytes) and 300
        // files of disk cache, with requests served newest first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileCount(300)
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // 将配置类配置给工具类（ImageLoader）
        ImageLoader.getInstance().init(config);

        // Built before initView; it keeps this activity as its view for the result callbacks.
        mPrestener = new FriendCycArticlePublishPrentenerImp(mBaseContext, this);

        initView();
        //申请WRITE_EXTERNAL_STORAGE权限
        checkPermis();


        // For a "picture" type the grid is hidden and the single image is shown; adding its path
        // means it is uploaded on publish. Other types keep the grid bound to the list.
        if (fileType.equals("picture")) {

            gridview.setVisibility(View.GONE);
            mIvImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("file://" + filePath, mIvImg);
            allSelectedPicture.add(filePath);
        }
    }


    /**
     * 动态权限处理 6.0
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermis() {
        // Checks WRITE_EXTERNAL_STORAGE; when it is not granted a system dialog is shown and the
        // answer arrives in onRequestPermissionsResult under code 0x101.
        int hasWritePermission = ActivityCompat.checkSelfPermission(mBaseContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            //没有写的权限，去申请写的权限，会弹出对话框

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Both outcomes end with no further action: a granted permission returns, and anything
        // else falls through into default.
        switch (requestCode) {
            case CODE_FOR_WRITE_PERMISSION: {

                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        return;

                    }
                }
            }
            default:
                break;
        }
    }


    private void initView() {


        InsideClickListener mListener = new InsideClickListener();
        gridview = (GridView) findViewById(R.id.gv_friend_cyc_article_publish_imgs);
        mEtContent = (EditText) findViewById(R.id.et_friend_cyc_article_publish_context);
        mTvPublish = (TextView) findViewById(R.id.tv_friend_cyc_article_publish_finish);
        mIvImg = (ImageView) findViewById(R.id.iv_friend_cyc_article_publish_img);


        mTvPublish.setOnClickListener(mListener);

        // The adapter is given the shared list itself, not a copy made here.
        gridAdapter = new FriendCycArticlePublishImgsAdapter(context, allSelectedPicture);
        gridview.setAdapter(gridAdapter);

    }

    public void selectClick() {

        Intent intent = new Intent();
        intent.setClass(context, SelectPictureActivity.class);

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("allSelectedPicture", allSelectedPicture);
        intent.putExtras(bundle);
        // The picker opens only while fewer than 9 paths are held; at 9 the call does nothing.
        if (allSelectedPicture.size() < 9) {
            startActivityForResult(intent, REQUEST_PICK);
        }


    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // requestCode is not checked, so any RESULT_OK result is read as a picker result. Picks
        // are merged without duplicates: held [a, b] and returned [b, c] give [a, b, c], and a new
        // adapter is then set on the grid.
        if (resultCode == RESULT_OK) {

            selectedPicture = (ArrayList<String>) intent
                    .getSerializableExtra("intent_selected_picture");
            for (String picture : selectedPicture) {

                if (!allSelectedPicture.contains(picture)) {
                    allSelectedPicture.add(picture);
                }

            }

            FriendCycArticlePublishImgsAdapter adapter = new FriendCycArticlePublishImgsAdapter(mBaseContext, allSelectedPicture);
            gridview.setAdapter(adapter);
        }
    }


    class InsideClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_friend_cyc_article_publish_finish:

                    // The dialog is shown before the call; only the two view callbacks dismiss it.
                    showProgressDialog();

                    mPrestener.publishArticle(mEtContent.getText().toString().trim(), allSelectedPicture);
                    break;

            }

        }
    }

    @Override
    public void artlicPublishSuccess(ArticlePublishBean bean) {

        progressDialog.dismiss();
        // Posts FriendCycGatherMessageEvent(0) to the default EventBus before closing the screen.
        EventBus.getDefault().post(new FriendCycGatherMessageEvent(0));
        finish();

    }

    @Override
    public void artlicPublishError(String message) {

        // The message itself is not used here; the presenter shows a toast only for server error
        // codes.
        progressDialog.dismiss();
    }
}
