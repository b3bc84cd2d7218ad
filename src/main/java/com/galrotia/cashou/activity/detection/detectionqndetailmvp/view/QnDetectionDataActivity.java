/*
 * Shows one detection result as a list: a head row with score, body judgement and date, then one
 * row per measured item. Tapping an item row opens a detail dialog. The share button, or an
 * automatic timer when the launching intent asks for it, snapshots the list, merges it with a
 * bottom banner and opens the one-key share panel. A completed share asks the presenter for reward
 * points, and a successful reply shows a points dialog.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.view;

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
import com.galrotia.cashou.activity.detection.detectiondetailmvp.dialog.DetectionDateDetailDialog;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.DetectionDataHistoryBean;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.model.ShareIntegralBean;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.view.ShareIntegralDialog;
import com.galrotia.cashou.activity.detection.detectionhistorymvp.view.DetectionHistoryTfActivity;
import com.galrotia.cashou.activity.detection.detectionqndetailmvp.adapter.QnDetectionDataHistoryAdapter;
import com.galrotia.cashou.activity.detection.detectionqndetailmvp.presenter.IQnDetectionDataPresenter;
import com.galrotia.cashou.activity.detection.detectionqndetailmvp.presenter.QnDetectionDataPresenterImp;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.DetectionQnBean;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.base.BaseRecyclerViewAdapter;
import com.galrotia.cashou.common.utils.BitmapUtil;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QnDetectionDataActivity extends BaseActivity implements IQnDetectionDataView {

    private String TAG = "DetectionDataActivity";

    @Bind(R.id.rclv_detection_history)
    RecyclerView rclvDetectionHistory;
    @Bind(R.id.activity_detection_data)
    LinearLayout activityDetectionData;
    @Bind(R.id.tv_detection_data_share)
    TextView tvShare;
    private DetectionQnBean detectionBean;
    /**
     * Rows handed to the adapter; the click listener reads this same list by adapter position.
     */
    private List<DetectionDataHistoryBean> detectionDataHistoryData;
    private IQnDetectionDataPresenter presenter;
    private boolean isShare; //判断是否是自动分享图片
    private Bitmap bigBitmapForShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_data);
        // Binding must follow setContentView and precede initData, which uses tvShare and the
        // list. initView runs last because it reads isShare, which initData sets.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化数据
    private void initData() {
        presenter = new QnDetectionDataPresenterImp(mBaseContext, this);
        // The extras bundle is read directly. A missing detectionBean is handled below, and a
        // missing isShare key reads as false.
        Bundle bundle = getIntent().getExtras();
        detectionBean = (DetectionQnBean) bundle.getSerializable("detectionBean");
        isShare = bundle.getBoolean("isShare");
        detectionDataHistoryData = new ArrayList<>();

        List<DetectionQnBean.ItemBean> values;
        DetectionDataHistoryBean beanHead = new DetectionDataHistoryBean();
        // With no result, placeholder rows are built with a zero score and the share button is
        // hidden, since there is nothing to share.
        if (detectionBean == null) {
            values = DetectionQnBean.getListEmptyForListView();
            beanHead.setScore("0.0分");
            beanHead.setScoreDes("请先检测数据");
            beanHead.setJudgeBody(5);//空体质
            tvShare.setVisibility(View.GONE);
        } else {
            values = detectionBean.getListForListView();
            beanHead.setScore(detectionBean.getScoreString() + "分");
            beanHead.setJudgeBody(detectionBean.getJudgeBodyLevel());//体质
            // The gender comes from the "gener" preference, defaulting to 0, and is passed to
            // getScoreDescribe to choose the description text.
            int sex = PreferenceUtil.getPreferenceInt(mBaseContext, "gener",0);//性别
            LogUtils.e(TAG, "weightDes=" + detectionBean.getScoreDescribe(sex));
            LogUtils.e(TAG, "weightDes sex=" + sex);
            beanHead.setScoreDes(detectionBean.getScoreDescribe(sex));
            beanHead.setDetectDate(detectionBean.getDetectDate());

            // In auto-share mode the button is hidden because initView shares the snapshot itself.
            if (isShare) {
                tvShare.setVisibility(View.GONE);
            } else {
                tvShare.setVisibility(View.VISIBLE);
            }
        }
        // Both branches add the head row first, so it is always index 0, and list position i+1
        // holds values[i].
        beanHead.setLayoutType(QnDetectionDataHistoryAdapter.ITEM_TYPE_HEAD);
        detectionDataHistoryData.add(beanHead);

        for (int i = 0; i < values.size(); i++) {
            DetectionQnBean.ItemBean value = values.get(i);
            DetectionDataHistoryBean bean = new DetectionDataHistoryBean();
            bean.setIconId(value.getItemIcon());
            bean.setDateType(value.getItemTyep());
            bean.setDateUnit(value.getValueUnit());
            bean.setLayoutType(QnDetectionDataHistoryAdapter.ITEM_TYPE_DATA);
            bean.setValueDescribe(value.getValueDescribe());
            bean.setDateNum(value.getItemValue());
            bean.setDateLevel(value.getItemLevel());
            detectionDataHistoryData.add(bean);
        }
        QnDetectionDataHistoryAdapter adapter = new QnDetectionDataHistoryAdapter(mBaseContext);
        adapter.setData(detectionDataHistoryData);
        adapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {//跳转到详细数据

                // Position 0 is the head row and has no detail. Any other position indexes the
                // same list given to the adapter, so the two must stay in the same order.
                if (position != 0) {
                    DetectionDateDetailDialog detectionDateDetailDialog = new DetectionDateDetailDialog();
                    detectionDateDetailDialog.setTitile(detectionDataHistoryData.get(position).getDateType());
                    detectionDateDetailDialog.setValue(detectionDataHistoryData.get(position).getDateNum());
                    detectionDateDetailDialog.setContent(detectionDataHistoryData.get(position).getValueDescribe());
                    detectionDateDetailDialog.show(getFragmentManager(), "");
                }
            }
        });
        rclvDetectionHistory.setAdapter(adapter);
        tvShare.setOnClickListener(new View.OnClickListener() {//分享数据
            @Override
            public void onClick(View v) {
                // The banner image goes under the list snapshot, and BitmapUtil builds one bitmap
                // from the two before sharing.
                Bitmap bmpButtom = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.img_share_buttom);
                Bitmap bmpTop = BitmapUtil.shotRecyclerView(rclvDetectionHistory);
                showShare(BitmapUtil.mergeBitmap_TB(bmpTop, bmpButtom, true));
            }
        });

    }

    //初始化标题等
    private void initView() {
        setTitle("评测数据");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//默认是竖直方向
        rclvDetectionHistory.setLayoutManager(linearLayoutManager);
        // The Handler is created on the main thread, so the runnable runs there 500 ms after
        // onCreate returns. This gives the list time to lay out with its adapter and layout
        // manager before it is captured.
        if(isShare){
            Handler handler=new Handler();
            Runnable runnable=new Runnable() {
                @Override
                public void run() {
                    // If the activity is closing by the time the delay ends, no snapshot is taken
                    // and no share panel opens.
                    if (isFinishing()) return;
                    Bitmap bmpButtom = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.img_share_buttom);
                    Bitmap bmpTop = BitmapUtil.shotRecyclerView(rclvDetectionHistory);
                    showShare(BitmapUtil.mergeBitmap_TB(bmpTop, bmpButtom, true));

                }
            };
            handler.postDelayed(runnable,500);
        }
        // The title bar's right text opens the detection history screen.
        setRightText("历史记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityBase(DetectionHistoryTfActivity.class);
            }
        });
    }


    /**
     * Configures and opens the share panel with a fixed title and text. The bitmap is captured by
     * the callbacks below and applied per platform when a target is picked.
     */
    private void showShare(Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("卡瘦");

// text是分享文本，所有平台都需要这个字段
        oks.setText("卡瘦");

// 分享回调监听
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.e(TAG, "onComplete ----> " + " 分享成功");
                String platformName=platform.getName();
                presenter.getShareIntegral();
                boolean platformWithClient=platform.isClientValid();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(TAG, "onError ----> " + " 分享失败");
                Log.e(TAG, "onError ----> " + " 分享失败" + throwable.getStackTrace().toString());
                Log.e(TAG, "onError ----> " + " 分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e(TAG, "onCancel ----> " + " 分享取消");
            }
        });



        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                if (bitmap == null) {
                    Log.e(TAG, "bitmap ----> " + " null");
                }

                // The two name checks are separate statements, so the else below pairs only with
                // the WechatMoments test and is reached by every other name, Wechat included. Both
                // WeChat targets share the image as raw bitmap data, while other platforms keep
                // the title and text set above.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(bitmap);

                } if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(bitmap);

                } else {
                    Log.e(TAG, "platform.getName() ----> " + " null Wechat");
                }

            }
        });
        //启动分享GUI
        oks.show(this);

    }

    @Override
    public void getShareIntegralSuccess(ShareIntegralBean value) {
        // The reward dialog shows only while shareNum does not exceed shareTotalNum: 3 shares of 3
        // shows it, while 4 of 3 shows nothing.
        if (value.getShareNum() <= value.getShareTotalNum()) {
            ShareIntegralDialog dialog = new ShareIntegralDialog();
            String content="分享成功，获得"+value.getShareScore()+"积分";
            dialog.setContent(content);
            dialog.show(getFragmentManager(),"");
        }
    }
}
