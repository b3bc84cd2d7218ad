/*
 * Shows one detection result as a list: a header row with the score and its description, followed
 * by one row per measured item. Tapping an item row opens a detail dialog. The share button, or an
 * automatic share when the intent asks for it, captures the list as a bitmap, joins it above a
 * fixed bottom image and opens the share panel with the result. When a share completes, the
 * presenter is asked to claim points; its success reply comes back through
 * getShareIntegralSuccess, which shows the points dialog. The merged bitmap is kept in a field
 * until a share callback or onDestroy recycles it.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.adapter.DetectionDataHistoryAdapter;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.dialog.DetectionDateDetailDialog;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.DetectionDataHistoryBean;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.ShareIntegralBean;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.presenter.DetectionDataPresenterImp;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.presenter.IDetectionDataPresenter;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.view.DetectionHistoryTfActivity;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.DetectionTfBean;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.utils.BitmapUtil;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评测页面
 */
public class DetectionDataActivity extends BaseActivity implements IDetectionDataView {
    private String TAG = "DetectionDataActivity";
    /**
     * Row models for the adapter; index 0 is always the header row, and item rows follow in the
     * order of the bean's list.
     */
    private List<DetectionDataHistoryBean> detectionDataHistoryData;
    private DetectionTfBean detectionBean;

    @Bind(R.id.rclv_detection_history)
    RecyclerView rclvDetectionHistory;//列表
    @Bind(R.id.activity_detection_data)
    LinearLayout activityDetectionData;//需要分享的部位
    @Bind(R.id.tv_detection_data_share)
    TextView tvShare;
    private boolean isShare;//是否需要直接分享标志位,true需要，false不需要
    /**
     * Only this merged bitmap outlives the click that built it, because the share callbacks below
     * still need it; they recycle it when sharing ends.
     */
    private Bitmap bigBitmapForShare;

    private IDetectionDataPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_data);
        // Binding must happen before initData, which already sets the share button's visibility
        // and listener.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the intent extras, creates the presenter and builds the header and item rows before
     * handing them to the adapter.
     */
    private void initData() {
        presenter = new DetectionDataPresenterImp(mBaseContext,this);
        Bundle bundle = getIntent().getExtras();
        detectionBean = (DetectionTfBean) bundle.getSerializable("detectionBean");
        isShare = bundle.getBoolean("isShare", false);//解析分享标志位

        detectionDataHistoryData = new ArrayList<>();
        DetectionDataHistoryBean detectionDataHistoryBean;
        List<DetectionTfBean.ItemBean> list;
        detectionDataHistoryBean = new DetectionDataHistoryBean();
        //如果是首次进入没有先前的数据的话
        //给空的list和空的评分结果
        if (detectionBean == null) {
            // Without a previous result, the rows come from an empty template list, and the header
            // gets placeholder score text; the share button stays hidden because there is nothing
            // to share.
            list = DetectionTfBean.getListEmptyForListView();
            //给空的头布局
            detectionDataHistoryBean.setScore("0.0分");
            detectionDataHistoryBean.setScoreDes("请先检测数据");
            detectionDataHistoryBean.setJudgeBody(5);
            tvShare.setVisibility(View.GONE);
        } else {
            //如果是有先前的数据就显示你的检测结果并展示分享按钮
            list = detectionBean.getListForListView();
            // The score string gets the unit suffix appended here; for example "23.5" becomes
            // "23.5分".
            detectionDataHistoryBean.setScore(detectionBean.getScoreString() + "分");
            detectionDataHistoryBean.setJudgeBody(detectionBean.getJudgeBody());
            //评分结果描述需要判断个性化
            int sex = PreferenceUtil.getPreferenceInt(mBaseContext, "gener", 0);
            LogUtils.e(TAG, "weightDes=" + detectionBean.getScoreDescribe(sex));
            LogUtils.e(TAG, "weightDes sex=" + sex);
            detectionDataHistoryBean.setScoreDes(detectionBean.getScoreDescribe(sex));
            detectionDataHistoryBean.setDetectDate(detectionBean.getDetectDate());

            // With isShare set, initView opens the share panel itself, so the button would be
            // redundant.
            if (isShare) {
                tvShare.setVisibility(View.GONE);//需要直接分享时不显示分享按钮
            } else {
                tvShare.setVisibility(View.VISIBLE);
            }

        }
        // The header is added first so that it lands at index 0, which the click handler relies
        // on.
        detectionDataHistoryBean.setLayoutType(DetectionDataHistoryAdapter.ITEM_TYPE_HEAD);//头布局
        detectionDataHistoryData.add(detectionDataHistoryBean);

        //循环设置剩下的数据，每循环一次增加一个数据
        for (int i = 0; i < list.size(); i++) {
            // Each item is copied into a data-row bean; the adapter picks the row layout from
            // ITEM_TYPE_DATA.
            DetectionTfBean.ItemBean itemBean = list.get(i);
            detectionDataHistoryBean = new DetectionDataHistoryBean();
            detectionDataHistoryBean.setIconId(itemBean.getItemIcon());
            detectionDataHistoryBean.setDateType(itemBean.getItemTyep());
            detectionDataHistoryBean.setDateUnit(itemBean.getValueUnit());
            detectionDataHistoryBean.setLayoutType(DetectionDataHistoryAdapter.ITEM_TYPE_DATA);//主要内容布局
            detectionDataHistoryBean.setValueDescribe(itemBean.getValueDescribe());
            detectionDataHistoryBean.setDateNum(itemBean.getItemValue());
            detectionDataHistoryBean.setDateLevel(itemBean.getItemLevel());
            detectionDataHistoryData.add(detectionDataHistoryBean);
        }

        //设置适配器并把数据传递到适配器
        DetectionDataHistoryAdapter adapter = new DetectionDataHistoryAdapter(mBaseContext);
        // The adapter receives the same list object the click handler indexes, so adapter
        // positions map directly onto detectionDataHistoryData.
        adapter.setData(detectionDataHistoryData);
        adapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                //按下头布局不开启弹框
                if (position == 0){
                    // Position 0 is the header, which has no item type, value or description to
                    // show.
                    return;
                }

                //点击item开启弹框传递显示内容
                DetectionDateDetailDialog detectionDateDetailDialog = new DetectionDateDetailDialog();
                // Because the header occupies index 0, position 1 is the first item of the source
                // list, position 2 the second, and so on.
                detectionDateDetailDialog.setTitile(detectionDataHistoryData.get(position).getDateType());
                detectionDateDetailDialog.setValue(detectionDataHistoryData.get(position).getDateNum());
                detectionDateDetailDialog.setContent(detectionDataHistoryData.get(position).getValueDescribe());
                detectionDateDetailDialog.show(getFragmentManager(), "");
            }
        });
        rclvDetectionHistory.setAdapter(adapter);

        //分享监听
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same capture, merge, share and recycle steps as the automatic share in
                // initView, run on demand.
                Bitmap bmpButtom = BitmapFactory.decodeResource(getResources(), R.mipmap.img_share_buttom);
                Bitmap bmpTop = BitmapUtil.shotRecyclerView(rclvDetectionHistory);


                // The merged image is stored in the field before showShare so that the content
                // callback can attach it when a platform is picked.
                bigBitmapForShare = BitmapUtil.mergeBitmap_TB(bmpTop, bmpButtom, true);
                showShare();
                // The two source bitmaps are recycled right away; only bigBitmapForShare is kept
                // for sharing.
                cycBitemap(bmpTop);
                cycBitemap(bmpButtom);
            }
        });
    }

    /**
     * Sets the title and the list's layout manager, schedules the automatic share when it was
     * requested, and wires the history button.
     */
    private void initView() {
        setTitle("评测数据");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rclvDetectionHistory.setLayoutManager(linearLayoutManager);
        //如果是需要分享，直接弹出分享框，获取到截屏的图片，否则就正常显示界面
        if (isShare) {
            // The Handler is created on the main thread in onCreate, so the capture below also
            // runs on the main thread.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Skips the capture if the user has already left the screen within the delay.
                    if (isFinishing()) return;
                    // 执行任务代码
                    Bitmap bmpButtom = BitmapFactory.decodeResource(getResources(), R.mipmap.img_share_buttom);
                    //截取列表生成bitmap
                    Bitmap bmpTop = BitmapUtil.shotRecyclerView(rclvDetectionHistory);
                    //将底部的图片和上面列表生成的图片合成一张图
                    bigBitmapForShare = BitmapUtil.mergeBitmap_TB(bmpTop, bmpButtom, true);
                    //开启分享框
                    showShare();
                    //回收图片资源
                    cycBitemap(bmpTop);
                    cycBitemap(bmpButtom);
                }
            };
            //延迟一定时间再执行截屏和分享动作
            handler.postDelayed(runnable, 500);
        }

        //右边的按钮跳转到历史记录
        setRightText("历史记录", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the history screen; this activity stays on the back stack.
                startActivityBase(DetectionHistoryTfActivity.class);
            }
        });
    }

    //开启分享功能
    private void showShare() {
        // Configures a one-key share panel with fixed title and text, result callbacks, and a
        // per-platform content hook, then shows it.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("卡瘦");
        // text是分享文本
        oks.setText("卡瘦");
        // 分享回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.e(TAG,"onComplete ---->  分享成功");
                platform.getName();
                // Only a completed share triggers the points request; errors and cancels just free
                // the bitmap.
                presenter.getShareIntegral();
                platform.isClientValid();//检验是否安装分享应用
                // Every outcome recycles the merged bitmap, and cycBitemap ignores an
                // already-recycled one, so onDestroy can safely call it again.
                cycBitemap(bigBitmapForShare);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(TAG,"onError ---->  分享失败");
                Log.e(TAG, "onError ---->  分享失败" + throwable.getStackTrace().toString());
                Log.e(TAG, "onError ---->  分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
                cycBitemap(bigBitmapForShare);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e(TAG,"onCancel ---->  分享取消");
                cycBitemap(bigBitmapForShare);
            }
        });
        // 设置share内容的回调监听
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (bigBitmapForShare == null) {
                    Log.e(TAG, "bitmap ---->  null");
                }
                // For the two WeChat targets the share switches to an image share that carries the
                // merged bitmap; other platforms keep the title and text set above.
                if ("Wechat".equals(platform.getName())) {
                    // 微信 设置为图片分享
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(bigBitmapForShare);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(bigBitmapForShare);
                } else {
                    Log.e(TAG, "platform.getName() ---->  null Wechat");
                }
            }
        });
// 启动分享GUI
        oks.show(this);

    }

    //回收图片资源
    public void cycBitemap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped, so the same field can be passed here more
        // than once.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();  // 提醒系统及时回收
    }

    @Override
    protected void onDestroy() {
        // Frees the merged bitmap if no share callback has already done so.
        super.onDestroy();
        //销毁图片资源
        cycBitemap(bigBitmapForShare);
    }

    @Override
    public void getShareIntegralSuccess(ShareIntegralBean value) {
        // The dialog appears only while the share count has not passed the total; for example, 3
        // of 3 still shows it, but 4 of 3 does not.
        if (value.getShareNum() <= value.getShareTotalNum()) {
            ShareIntegralDialog dialog = new ShareIntegralDialog();
            String content = "分享成功，获得" + value.getShareScore() + "积分";
            dialog.setContent(content);
            dialog.show(getFragmentManager(), "");
        }
    }
}
