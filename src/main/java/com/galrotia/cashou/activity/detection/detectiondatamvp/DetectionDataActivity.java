/*
 * Shows the result of one body detection as a list. initData reads a DetectionTfBean from the
 * launching intent and turns it into one head row followed by one data row per measured item. It
 * then attaches an adapter whose item clicks open a detail dialog. initView sets the title and
 * gives the RecyclerView a LinearLayoutManager. It also registers, through setRightImage, a click
 * handler that captures the list as a bitmap, combines it with a fixed image and passes the result
 * to a OnekeyShare menu.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectiondatamvp.adapter.DetectionDataHistoryAdapter;
import com.galrotia.cashou.activity.detection.detectiondatamvp.bean.DetectionDataHistoryBean;
import com.galrotia.cashou.activity.detection.detectiondatamvp.dialog.DetectionDateDetailDialog;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.DetectionTfBean;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.utils.BitmapUtil;
import com.galrotia.cashou.common.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetectionDataActivity extends BaseActivity {
    private String TAG = "DetectionDataActivity";

    @Bind(R.id.rclv_detection_history)
    RecyclerView rclvDetectionHistory;
    @Bind(R.id.activity_detection_data)
    LinearLayout activityDetectionData;

    /**
     * Rows backing the adapter: index 0 is always the head row, and the data rows follow in the
     * order of the detection items, so a click position indexes straight into this list.
     */
    private List<DetectionDataHistoryBean> detectionDataHistoryData;
    private DetectionTfBean detectionBean;
    private Bitmap bigBitmapForShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_data);
        // Binding must come before initData, which sets the adapter on rclvDetectionHistory; run
        // later, that field would still be null.
        ButterKnife.bind(this);
        initData();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // getExtras() must return a bundle or this line throws; a missing "detectionBean" key only
        // yields null, which selects the empty branch below.
        detectionBean = (DetectionTfBean) getIntent().getExtras().getSerializable("detectionBean");
        List<DetectionTfBean.ItemBean> values;
        detectionDataHistoryData = new ArrayList<>();

        DetectionDataHistoryBean bean_head = new DetectionDataHistoryBean();
        // With no bean, the placeholder list fills the data rows and the head gets a zero score, a
        // prompt text and judge body 5, which the adapter draws with the helath_green colour and
        // icon_judge_body5.
        if (detectionBean == null) {
            values = DetectionTfBean.getListEmptyForListView();
            bean_head.setScore("0.0分");
            bean_head.setScoreDes("请先检测数据");
            bean_head.setJudgeBody(5);
        } else {
            values = detectionBean.getListForListView();
            bean_head.setScore(detectionBean.getScoreString() + "分");
            bean_head.setJudgeBody(detectionBean.getJudgeBody());
            // The score description depends on the int stored under the preference key "gener", 0
            // when unset.
            int sex = PreferenceUtil.getPreferenceInt(mBaseContext, "gener", 0);
            bean_head.setScoreDes(detectionBean.getScoreDescribe(sex));
            bean_head.setDetectDate(detectionBean.getDetectDate());
        }
        // getItemViewType in the adapter returns this value unchanged, so the head must carry
        // ITEM_TYPE_HEAD and every data row ITEM_TYPE_DATA.
        bean_head.setLayoutType(DetectionDataHistoryAdapter.ITEM_TYPE_HEAD);
        detectionDataHistoryData.add(bean_head);


        // Each ItemBean becomes one data row; its level later feeds showDetectLevelBg, where -2
        // hides the tag and -1, 0 and 1 pick its text and shape.
        for (int i = 0; i < values.size(); i++) {
            DetectionTfBean.ItemBean value = values.get(i);
            DetectionDataHistoryBean bean = new DetectionDataHistoryBean();
            bean.setIconId(value.getItemIcon());
            bean.setDateType(value.getItemTyep());
            bean.setDateUnit(value.getValueUnit());
            bean.setLayoutType(DetectionDataHistoryAdapter.ITEM_TYPE_DATA);
            bean.setValueDescribe(value.getValueDescribe());
            bean.setDateNum(value.getItemValue());
            bean.setDateLevel(value.getItemLevel());
            detectionDataHistoryData.add(bean);
        }

        DetectionDataHistoryAdapter adapter = new DetectionDataHistoryAdapter(mBaseContext);
        adapter.setData(detectionDataHistoryData);
        // The position comes from the clicked holder and indexes detectionDataHistoryData
        // directly; the head row at 0 is clickable too, so it opens the dialog with the head
        // bean's type, value and description fields.
        adapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                DetectionDateDetailDialog detectionDateDetailDialog = new DetectionDateDetailDialog();
                detectionDateDetailDialog.setTitile(detectionDataHistoryData.get(position).getDateType());
                detectionDateDetailDialog.setValue(detectionDataHistoryData.get(position).getDateNum());
                detectionDateDetailDialog.setContent(detectionDataHistoryData.get(position).getValueDescribe());
                detectionDateDetailDialog.show(getFragmentManager(), "");
            }
        });
        rclvDetectionHistory.setAdapter(adapter);
    }


    private void initView() {
        setTitle("评测数据");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rclvDetectionHistory.setLayoutManager(linearLayoutManager);
        // The capture of rclvDetectionHistory is passed first and the img_share_buttom resource
        // second to BitmapUtil.mergeBitmap_TB, and the merged bitmap is what gets shared.
        setRightImage(R.mipmap.icon_title_right_share, new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Bitmap bmpButtom = BitmapFactory.decodeResource(getResources(), R.mipmap.img_share_buttom);
                Bitmap bmpTop = BitmapUtil.shotRecyclerView(rclvDetectionHistory);
                Bitmap bigBitmapForShare = BitmapUtil.mergeBitmap_TB(bmpTop, bmpButtom, true);
                showShare(bigBitmapForShare);
            }
        });
    }

    /**
     * Sets a fixed title and text for every platform. The content callback adds the bitmap as
     * image data, with share type SHARE_IMAGE, only when the platform name equals "Wechat"
     * exactly; any other platform keeps just the title and text.
     */
    private void showShare(final Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("卡瘦");
        oks.setText("卡瘦");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (bitmap == null)
                    Log.d(TAG, "bitmap ----> " + " null");
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(bitmap);
                } else {
                    Log.d(TAG, "platform.getName() ----> " + " null Wechat");
                }
            }
        });
        // 启动九宫格分享菜单
        oks.show(DetectionDataActivity.this);

        // The listener only writes logs and prints the stack trace on error; none of its callbacks
        // changes the activity's state.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                platform.getName();
                Log.d(TAG, "onComplete ----> " + " 分享成功");
                platform.isClientValid();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.d(TAG, "onError ----> " + " 分享失败" + throwable.getStackTrace().toString());
                Log.d(TAG, "onError ----> " + " 分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.d(TAG, "onCancel ----> " + " 分享取消");
            }
        });
    }


}
