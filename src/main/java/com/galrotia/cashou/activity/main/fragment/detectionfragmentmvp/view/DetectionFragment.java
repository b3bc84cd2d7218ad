/*
 * Shows the latest body-composition result and starts new measurements through a presenter.
 * initView inflates the layout, onCreateView binds the annotated views, and initFragment builds
 * the presenter, a horizontal list of fourteen placeholder items, the title-bar action and the
 * location permission request. A click on the start button shows the progress dialog and asks the
 * presenter to read from hardware. The presenter reports back through detectSuccess, which fills
 * the labels, colours the score ring and rebuilds the list. The last result is kept in
 * detectionBean and passed to the detail screens opened from the score ring, list items and title
 * action.
 */
package com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectiondatamvp.DetectionDataActivity;
import com.galrotia.cashou.activity.detection.infotablemvp.view.InfoTableActivity;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.adapter.BodyDetailAdapter;
import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.bean.BodyDetailBean;
import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.bean.DetectionBean;
import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.presenter.DetectionPresenterImp;
import com.galrotia.cashou.activity.main.fragment.detectionfragmentmvp.presenter.IDetectionPresenter;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DetectionFragment extends BaseFragment implements IDetectionView {
    /**
     * Request code handed to requestPermissions; because the request goes through ActivityCompat
     * with the host activity, the result is delivered to that activity rather than to this
     * fragment.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 0;
    /**
     * These fields are package-visible so the binder can assign them; they are null before binding
     * and after onDestroyView.
     */
    @Bind(R.id.start_detection_button)
    Button startDetectionButton;
    @Bind(R.id.tv_detection_score)
    TextView tvDetectionScore;
    @Bind(R.id.tv_detection_score_level)
    TextView tvDetectionScoreLevel;
    @Bind(R.id.tv_detecction_weight)
    TextView tvDetecctionWeight;
    @Bind(R.id.tv_detecction_weight_level)
    TextView tvDetecctionWeightLevel;
    @Bind(R.id.tv_detecction_water)
    TextView tvDetecctionWater;
    @Bind(R.id.tv_detecction_water_level)
    TextView tvDetecctionWaterLevel;
    @Bind(R.id.tv_detection_fat)
    TextView tvDetectionFat;
    @Bind(R.id.tv_detection_fat_level)
    TextView tvDetectionFatLevel;
    @Bind(R.id.tv_detect_time)
    TextView tvDetectionTime;
    @Bind(R.id.lly_score_ring)
    LinearLayout llyScoreRing;
    private String TAG = "DetectionFragment";
    /**
     * Fourteen row labels; only the array length is used here, and it sets how many entries are
     * read from each DetectionBean list, so each such list must hold at least fourteen items.
     */
    private String[] valueTypes = new String[]{"标准体重", "肌肉重", "骨骼肌", "骨质", "内脏脂肪指数", "蛋白质", "体脂率", "BMI", "去脂体重", "体重控制量", "脂肪控制量", "肌肉控制量", "身体年龄", "新陈代谢"};
    private View rootView;
    private IDetectionPresenter presenter;
    /**
     * Latest measurement, null until the first detectSuccess; it is the payload of every detail
     * screen opened from this fragment.
     */
    private DetectionBean detectionBean;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_main_detection, container, false);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local rootView shadows the field; binding runs only after the base class has
        // produced the view, so the annotated fields are set once super returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private BodyDetailAdapter mAdapter;
    private List<BodyDetailBean> mDatas;
    private RecyclerView mRecyclerView;

    private MainActivity mainActivity;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initFragment() {
        presenter = new DetectionPresenterImp(mBaseContext, this);
        // mDatas must exist before initRecyclerViewDatas fills it and before the adapter is
        // created with it.
        mDatas = new ArrayList<BodyDetailBean>();
        initRecyclerViewDatas();

        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        mainActivity.setMinTitleRightClickListener(new MainActivity.MinTitleRightClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                // Both branches only log, and the bundle carries detectionBean even when it is
                // null, so the info screen can receive no result before any measurement.
                if (null == detectionBean) {
                    LogUtils.e(TAG, "null == detectionBean");
                } else {
                    LogUtils.e(TAG, "null != detectionBean");
                }
                bundle.putSerializable("detectionBean", detectionBean);
                startActivityBase(InfoTableActivity.class, bundle);
            }
        });

        // Looked up on the rootView field, which relies on initView having set that field first.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recv_body_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置Adapter
        mAdapter = new BodyDetailAdapter(mBaseContext, mDatas);
        // Every item opens the same detail screen; the position is ignored.
        mAdapter.setOnItemClickListener(new BodyDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                gotoDetectionDataActivity();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        checkBluetoothPermission();
    }

    /**
     * Both branches build the same bundle, so a null detectionBean is passed through unchanged.
     */
    private void gotoDetectionDataActivity() {
        if(null==detectionBean){
            Bundle bundle = new Bundle();
            bundle.putSerializable("detectionBean", detectionBean);
            startActivityBase(DetectionDataActivity.class, bundle);
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("detectionBean", detectionBean);
            startActivityBase(DetectionDataActivity.class, bundle);
        }

    }

    /**
     * Fills the list before any measurement from the empty template in DetectionBean; each value
     * has its unit appended directly after it.
     */
    private void initRecyclerViewDatas() {
        List<DetectionBean.ItemBean> detectData = DetectionBean.getListEmptyForRecyclerView();
        for (int i = 0; i < valueTypes.length; i++) {
            DetectionBean.ItemBean itemBean = detectData.get(i);
            BodyDetailBean bean = new BodyDetailBean();
            bean.setItemType(itemBean.getItemTyep());
            bean.setItemValue(itemBean.getItemValue().concat(itemBean.getValueUnit()));
            // Uses the fixed icon value -2, where detectSuccess instead uses each item's
            // todayChange.
            bean.setItemIcon(-2);
            mDatas.add(bean);
        }
    }

    /**
     * Checks and requests coarse location access; nothing happens when it is already granted.
     */
    private void checkBluetoothPermission() {
        if (ContextCompat.checkSelfPermission(mBaseContext,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);

            // The rationale check runs right after the request is sent. It toasts when the user
            // has denied the permission before without asking not to be asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ToastUtils.showToast(mBaseContext, "shouldShowRequestPermissionRationale");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified before the bound fields are cleared; after unbind the view
        // fields are null, so detectSuccess would fail on them.
        presenter.fragmentOnDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.start_detection_button, R.id.lly_score_ring})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_score_ring:
                gotoDetectionDataActivity();
                break;
            case R.id.start_detection_button:
                // progressDialog comes from the base class; within this class only detectSuccess
                // dismisses it.
                progressDialog.show();
                presenter.detectDataFromHardware();
                break;
            default:
                break;
        }
    }
    @Override
    public void detectSuccess(DetectionBean value) {
        int judgeBody = value.getJudgeBody();
        LogUtils.e(TAG,"getJudgeBody="+value.getJudgeBody());
        // Ring colour by judgeBody: 5 or 9 is green; 1, 2, 3 or 6 is red; 4, 7 or 8 is yellow. For
        // example, 7 gives yellow, and any other value keeps the previous background.
        if (judgeBody == 5 || judgeBody == 9) {
            llyScoreRing.setBackgroundResource(R.drawable.shape_ring_green);
        }
        if (judgeBody == 1 || judgeBody == 2 || judgeBody == 3 || judgeBody == 6) {
            llyScoreRing.setBackgroundResource(R.drawable.shape_ring_red);
        }
        if (judgeBody == 4 || judgeBody == 7 || judgeBody == 8) {
            llyScoreRing.setBackgroundResource(R.drawable.shape_ring_yellow);
        }
        //检测时间
        tvDetectionTime.setText("检测时间" + value.getDetectDate());
        progressDialog.dismiss();
        // Stored so that later clicks open the detail screens with this result.
        detectionBean = value;

        tvDetectionScore.setText(value.getScoreString());
        tvDetecctionWeight.setText(value.getWeightString());
        tvDetecctionWater.setText(value.getWaterWeightString());
        tvDetectionFat.setText(value.getFatWeightString());
        tvDetectionScoreLevel.setText(value.getJudgeBodyString());

        // Each level is expected as -1, 0 or 1, which showDetectLevelBg maps to a label and
        // colour.
        showDetectLevelBg(value.getWeightLevel(), tvDetecctionWeightLevel);
        showDetectLevelBg(value.getWaterWeightLevel(), tvDetecctionWaterLevel);
        showDetectLevelBg(value.getFatWeightLevel(), tvDetectionFatLevel);

        // The list is refilled in place rather than replaced, then notifyDataSetChanged redraws
        // the adapter. Unlike initRecyclerViewDatas, item values are used here without an appended
        // unit.
        mDatas.clear();
        List<DetectionBean.ItemBean> detectData = value.getListForRecyclerView();
        for (int i = 0; i < valueTypes.length; i++) {
            DetectionBean.ItemBean itemBean = detectData.get(i);
            BodyDetailBean bean = new BodyDetailBean();
            bean.setItemType(itemBean.getItemTyep());
            bean.setItemValue(itemBean.getItemValue());
            bean.setItemIcon(itemBean.getTodayChange());
            LogUtils.e(TAG,"getTodayChange==yesterdayBean" + itemBean.getTodayChange());
            mDatas.add(bean);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Maps -1, 0 and 1 to the low, normal and high labels on yellow, green and red backgrounds.
     * For example, a fat level of 1 shows the high label in red, and any other level leaves the
     * text view unchanged.
     */
    private void showDetectLevelBg(int level, TextView textView) {
        switch (level) {
            case -1:
                textView.setText("偏低");
                textView.setBackgroundResource(R.drawable.shape_tv_heath_yellow);
                break;
            case 0:
                textView.setText("正常");
                textView.setBackgroundResource(R.drawable.shape_tv_heath_green);
                break;
            case 1:
                textView.setText("偏高");
                textView.setBackgroundResource(R.drawable.shape_tv_heath_red);
                break;
        }
    }


}
