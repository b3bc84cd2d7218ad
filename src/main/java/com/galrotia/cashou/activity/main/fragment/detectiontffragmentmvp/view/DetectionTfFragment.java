/*
 * Shows a body-measurement result screen and drives it through a presenter. On the first
 * onCreateView it binds the views, fills a horizontal list with placeholder items, asks for coarse
 * location permission and redraws the result stored for today, if one exists. The start button
 * shows a progress dialog and asks the presenter to read from hardware. The presenter answers
 * through detectSuccess or detectError, and both close the dialog. detectSuccess updates the
 * texts, colours and list, and saves the result under today's date so that the next initFragment
 * can restore it. onResume and onPause are passed on to the presenter, which initFragment creates.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.view;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.TendencyActivity;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.view.DetectionDataActivity;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.adapter.BodyDetailTfAdapter;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.BodyDetailTfBean;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.DetectionTfBean;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.presenter.DetectionTfPresenterImp;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.presenter.IDetectionTfPresenter;
import com.galrotia.cashou.activity.personalcontent.ProblemUsualActivity;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DetectionTfFragment extends BaseFragment implements IDetectionTfView {

    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 0;
    @Bind(R.id.start_detection_button)
    Button startDetectionButton;
    @Bind(R.id.tv_detection_score)
    TextView tvDetectionScore;
    @Bind(R.id.tv_detection_score_level)
    TextView tvDetectionScoreLevel;
    @Bind(R.id.tv_detection_weight)
    TextView tvDetectionWeight;
    @Bind(R.id.tv_detection_time)
    TextView tvDetecctionTime;
    @Bind(R.id.iv_problem_usual)
    ImageView mIvProblemUsual;
    /**
     * tvDetecctionWeight (tv_detecction_weight) shows the weight string next to its level label.
     * It is separate from tvDetectionWeight, which shows the raw weight followed by Kg and is
     * coloured by judgeBody.
     */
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
    /**
     * The background image of llyScoreRing changes with judgeBody, and tapping it opens the detail
     * screen.
     */
    @Bind(R.id.lly_score_ring)
    LinearLayout llyScoreRing;
    @Bind(R.id.lly_detection_tendency)
    LinearLayout llyDetectionTendency;
    @Bind(R.id.lly_detection_page_bady)
    LinearLayout llyDetectionBody;
    private String TAG = "DetectionTfFragment";
    /**
     * Day key in yyyy-MM-dd form, set once in initFragment. Results are saved and restored under
     * it, so a fragment kept past midnight keeps using the day it was created.
     */
    private String curDate = "";
    private IDetectionTfPresenter presenter;
    private List<BodyDetailTfBean> mDatas;
    private RecyclerView mRecyclerView;
    private BodyDetailTfAdapter mAdapter;
    /**
     * Only the length of this array (14) is used. It sets how many items both list-building loops
     * take, so the beans' item lists must hold at least that many entries.
     */
    private String[] valueTypes = {"标准体重", "肌肉重", "骨骼肌", "骨质", "内脏脂肪指数", "蛋白质", "体脂率", "BMI", "去脂体重", "体重控制量", "脂肪控制量", "肌肉控制量", "身体年龄", "新陈代谢"};
    private View rootView;
    /**
     * Last result shown, null until detectSuccess runs. It is passed to DetectionDataActivity when
     * a detail view is opened.
     */
    private DetectionTfBean detectionBean;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_main_detection, container, false);
        return rootView;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding and initFragment run only on the first call. Later calls return the cached
        // rootView as it is, still bound (the bindings last until onDestroy).
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            initFragment();
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "tongfang show");
        // presenter is created in initFragment during onCreateView, which the fragment lifecycle
        // runs before onResume.
        presenter.fragmentOnResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initFragment() {
        Calendar calendar = Calendar.getInstance();
        // The date-only pattern makes every detection on the same day share one preference slot,
        // and the latest result overwrites earlier ones.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        curDate = s.format(calendar.getTime());
        presenter = new DetectionTfPresenterImp(mBaseContext, this);
        // The list is filled before the adapter is built from it. detectSuccess later clears and
        // refills this same object before calling notifyDataSetChanged, so mDatas is not
        // reassigned.
        mDatas = new ArrayList<>();
        initRecyclerViewDatas();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recv_body_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BodyDetailTfAdapter(mBaseContext, mDatas);
        mAdapter.setOnItemClickListener(new BodyDetailTfAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                gotoDetectionDataActivity();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        checkBluetoothPermission();

        // Restore the result saved for today, if any
        LogUtils.e(TAG, "保存信息 curDate=》" + curDate);
        // An exception while reading or applying the saved result stops the restore silently,
        // leaving whatever the screen already showed.
        try {
            // Reads the object that detectSuccess stored under key curDate in the
            // DetectionTfBean_save preference, with null as the default when nothing was saved
            // today.
            DetectionTfBean detectionTfBean = (DetectionTfBean) PreferenceUtil.getObjectPreferences(mBaseContext, "DetectionTfBean_save", curDate,null);
            if (detectionTfBean != null) {
                LogUtils.e(TAG, "保存信息=》" + detectionTfBean.toString());
                // Redraws the saved result through the normal success path, which also writes it
                // back under the same key.
                detectSuccess(detectionTfBean);
            }else {
                LogUtils.e(TAG, "保存信息=》null");
            }
        } catch (Exception e) {

        }


    }

    /**
     * Both branches build the same bundle: isShare set to false and the current detectionBean,
     * which is null if no result has arrived yet.
     */
    private void gotoDetectionDataActivity() {
        if (detectionBean == null) {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isShare", false);
            mBundle.putSerializable("detectionBean", detectionBean);
            startActivityBase(DetectionDataActivity.class, mBundle);
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isShare", false);
            mBundle.putSerializable("detectionBean", detectionBean);
            startActivityBase(DetectionDataActivity.class, mBundle);
        }

    }

    private void initRecyclerViewDatas() {
        // Placeholder items come from the bean's empty list; get(i) throws if that list holds
        // fewer than valueTypes.length entries.
        List<DetectionTfBean.ItemBean> detectData = DetectionTfBean.getListEmptyForRecyclerView();
        for (int i = 0; i < valueTypes.length; i++) {
            DetectionTfBean.ItemBean itemBean = detectData.get(i);
            BodyDetailTfBean detailBean = new BodyDetailTfBean();
            detailBean.setItemType(itemBean.getItemTyep());
            // Placeholders append the unit to the value and use icon -2. detectSuccess later sets
            // the value without the unit and takes the icon from getTodayChange.
            detailBean.setItemValue(itemBean.getItemValue().concat(itemBean.getValueUnit()));
            detailBean.setItemIcon(-2);
            mDatas.add(detailBean);
        }
    }

    private void checkBluetoothPermission() {
        // Requests coarse location only when it is not yet granted, and the rationale toast is
        // checked right after the request is sent.
        if (ContextCompat.checkSelfPermission(mBaseContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {

                ToastUtils.showToast(mBaseContext, "shouldShowRequestPermissionRationale");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_problem_usual, R.id.lly_score_ring, R.id.start_detection_button, R.id.lly_detection_page_bady, R.id.lly_detection_tendency})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_problem_usual:
                startActivityBase(ProblemUsualActivity.class);
                break;
            case R.id.lly_score_ring:
                gotoDetectionDataActivity();

                break;
            case R.id.lly_detection_tendency:
                startActivityBase(TendencyActivity.class);
                break;
            case R.id.lly_detection_page_bady:
                gotoDetectionDataActivity();
                break;
            case R.id.start_detection_button:
                // The dialog opened here is closed only by detectSuccess or detectError, so the
                // presenter must call one of them for every detection it starts.
                showProgressDialog();
                presenter.detectDataFromHardware();

                break;
            default:
                break;
        }
    }

    /**
     * Colours are read with ContextCompat.getColor: Context.getColor(int) needs API 23, and the
     * app runs from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void detectSuccess(DetectionTfBean value) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        s.format(calendar.getTime());
        tvDetecctionTime.setText("检测时间：" + value.getDetectDate());
        LogUtils.e(TAG, "保存信息 curDate=》" + curDate);
        // Saves under today's key, so reopening this screen on the same day redraws this result.
        PreferenceUtil.putObjectPreference(mBaseContext, "DetectionTfBean_save", curDate, value);
        int judgeBody = value.getJudgeBody();
        LogUtils.e(TAG, "getJudgeBody=" + value.getJudgeBody());
        // judgeBody picks the ring and score colours: 5 or 9 gives a green ring with white text,
        // and 1, 2, 3 or 6 gives a red ring with helath_height text.
        if (judgeBody == 5 || judgeBody == 9) {
            llyScoreRing.setBackgroundResource(R.mipmap.bg_ring_green);
            tvDetectionScore.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvDetectionWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        }
        if (judgeBody == 1 || judgeBody == 2 || judgeBody == 3 || judgeBody == 6) {
            llyScoreRing.setBackgroundResource(R.mipmap.bg_ring_red);
            tvDetectionScore.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_height));
            tvDetectionWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_height));

        }
        // 4, 7 or 8 recolour only the texts and leave the ring background from before; any other
        // value, such as 0, changes neither. For example, judgeBody 7 after an earlier 2 keeps the
        // red ring with helath_low text.
        if (judgeBody == 4 || judgeBody == 7 || judgeBody == 8) {
            tvDetectionScore.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_low));
            tvDetectionWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_low));

        }

        progressDialog.dismiss();
        // Stored here so that later taps on the ring, the body panel or list items open the detail
        // screen with this result.
        detectionBean = value;
        tvDetectionScore.setText(value.getScoreString());
        tvDetectionWeight.setText(value.getWeight() + "Kg");
        tvDetecctionWeight.setText(value.getWeightString());
        tvDetecctionWater.setText(value.getWaterWeightString());
        tvDetectionFat.setText(value.getFatWeightString());
        tvDetectionScoreLevel.setText(value.getJudgeBodyString());
        // Each of the three level labels gets its text and colour from a level of -1, 0 or 1.
        showDetectLevelBg(value.getWeightLevel(), tvDetecctionWeightLevel);
        showDetectLevelBg(value.getWaterWeightLevel(), tvDetecctionWaterLevel);
        showDetectLevelBg(value.getFatWeightLevel(), tvDetectionFatLevel);
        // Rebuilt from the measured list. Like the placeholder loop, it takes valueTypes.length
        // items, so a shorter list throws at get(i).
        mDatas.clear();
        List<DetectionTfBean.ItemBean> detectData = value.getListForRecyclerView();
        for (int i = 0; i < valueTypes.length; i++) {
            DetectionTfBean.ItemBean itemBean = detectData.get(i);
            BodyDetailTfBean detailBean = new BodyDetailTfBean();
            detailBean.setItemType(itemBean.getItemTyep());
            detailBean.setItemValue(itemBean.getItemValue());
            detailBean.setItemIcon(itemBean.getTodayChange());
            mDatas.add(detailBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void detectError(String error) {
        progressDialog.dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showDetectLevelBg(int level, TextView textView) {
        // -1, 0 and 1 map to the low, normal and high labels in helath_low, white and
        // helath_height. Any other level leaves the label's text and colour unchanged.
        switch (level) {
            case -1:

                textView.setText("偏低");
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_low));
                break;
            case 0:
                textView.setText("正常");
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case 1:
                textView.setText("偏高");
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_height));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.fragmentOnPause();
    }


}
