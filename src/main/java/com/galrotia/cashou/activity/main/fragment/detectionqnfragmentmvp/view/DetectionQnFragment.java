/*
 * Shows one body-composition measurement and starts new ones. On first view creation it binds the
 * views, fills a horizontal list with placeholder rows, asks for coarse location and reloads any
 * result saved today. The start button checks the stored user age, then shows a progress dialog
 * and asks the presenter for a reading. The presenter answers through detectSuccess or detectError
 * from IDetectionQnView. detectSuccess saves the result under the current day's key, recolours the
 * score ring, fills the text fields and rebuilds the list rows. detectionBean holds the last
 * result and is what the detail screen receives.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.view;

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
import com.galrotia.cashou.activity.detection.detectionqndetailmvp.view.QnDetectionDataActivity;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.adapter.BodyDetailQnAdapter;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.BodyDetailQnBean;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.DetectionQnBean;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.presenter.DetectionQnPresenterImp;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.presenter.IDetectionQnPresenter;
import com.galrotia.cashou.activity.personalcontent.ProblemUsualActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.widget.dialog.MakeSureDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DetectionQnFragment extends BaseFragment implements IDetectionQnView {
    /**
     * Log tag passed to LogUtils.e in this fragment.
     */
    private String TAG = "DetectionQnFragment";
    @Bind(R.id.start_detection_button)
    Button startDetectionButton;
    @Bind(R.id.tv_detection_score)
    TextView tvDetectionScore;
    @Bind(R.id.tv_detection_weight)
    TextView tvDetectionWeight;
    @Bind(R.id.tv_detection_score_level)
    TextView tvDetectionScoreLevel;
    @Bind(R.id.tv_detecction_weight)
    TextView tvDetecctionWeight;
    @Bind(R.id.tv_detection_time)
    TextView tvDetecctionTime;
    @Bind(R.id.tv_detecction_weight_level)
    TextView tvDetecctionWeightLevel;
    @Bind(R.id.tv_detecction_water)
    TextView tvDetecctionWater;
    @Bind(R.id.iv_problem_usual)
    ImageView mIvProblemUsual;
    @Bind(R.id.tv_detecction_water_level)
    TextView tvDetecctionWaterLevel;
    @Bind(R.id.tv_detection_fat)
    TextView tvDetectionFat;
    @Bind(R.id.tv_detection_fat_level)
    TextView tvDetectionFatLevel;
    @Bind(R.id.lly_score_ring)
    LinearLayout llyScoreRing;
    @Bind(R.id.lly_detection_tendency)
    LinearLayout llyDetectionTendency;
    @Bind(R.id.lly_detection_page_bady)
    LinearLayout llyDetectionBody;

    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to BodyDetailQnAdapter; the fragment clears and refills this same
     * instance and then notifies the adapter, so it must never be replaced by a new list.
     */
    private List<BodyDetailQnBean> mDatas;
    private BodyDetailQnAdapter mAdapter;
    /**
     * Only the length of this array (nine) is read in this fragment, as the number of rows taken
     * from the bean's item list.
     */
    private String[] valueTypes = {"肌肉重", "骨骼肌", "骨质", "蛋白质", "体脂率", "BMI", "去脂体重", "身体年龄", "新陈代谢"};
    /**
     * Last successful result. It stays null until detectSuccess has run, either from a saved
     * reading or from a new one.
     */
    private DetectionQnBean detectionBean;

    private View rootView;
    private IDetectionQnPresenter presenter;
    /**
     * Day key in yyyy-MM-dd form, set once in initFragment. It is used both to save and to reload
     * a result, so readings are stored one per day, and a later reading on the same day replaces
     * the earlier one.
     */
    private String curDate = "";


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the framework adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_main_detection, container, false);
        return rootView;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so binding and initFragment run once per
        // fragment instance; on later calls the same view tree, fields and list are returned
        // unchanged.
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
        LogUtils.e(TAG, "qingniu show");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initFragment() {
        // Computed once here, so a fragment kept alive past midnight still saves under the day it
        // was created.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        curDate = format.format(calendar.getTime());
        presenter = new DetectionQnPresenterImp(mBaseContext, this);
        mDatas = new ArrayList<>();
        initRecyclerViewDatas();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recv_body_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BodyDetailQnAdapter(mBaseContext, mDatas);
        mAdapter.setOnItemClickListener(new BodyDetailQnAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                gotoDetectionDataActivity();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The permission check runs before the saved result is loaded and does not wait for the
        // user's answer.
        checkBluetoothPermission();
        LogUtils.e(TAG, "保存信息 curDate=》" + curDate);
        // Reads today's saved bean and replays it through detectSuccess, which also saves it again
        // under the same key. Any exception from loading or from filling the views is caught and
        // ignored, leaving the placeholder rows shown.
        try {
            DetectionQnBean beanFromPreference = (DetectionQnBean) PreferenceUtil.getObjectPreferences(mBaseContext, "DetectionQnBean_save", curDate, null);
            if (beanFromPreference != null) {
                LogUtils.e(TAG, "保存信息=》" + beanFromPreference.toString());
                detectSuccess(beanFromPreference);
            } else {
                LogUtils.e(TAG, "保存信息=》null");
            }
        } catch (Exception e) {
        }
    }

    private void gotoDetectionDataActivity() {
        // Both branches put detectionBean into the bundle, so before any result exists the detail
        // screen receives a null bean.
        if (detectionBean == null) {
            Bundle bundle=new Bundle();
            bundle.putBoolean("isShare", false);
            bundle.putSerializable("detectionBean", detectionBean);
            startActivityBase(QnDetectionDataActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShare", false);
            bundle.putSerializable("detectionBean", detectionBean);
            startActivityBase(QnDetectionDataActivity.class, bundle);
        }
    }

    private void initRecyclerViewDatas() {
        List<DetectionQnBean.ItemBean> detectData = DetectionQnBean.getListEmptyForRecyclerView();
        // Takes the first nine items from the bean's empty list, so that list must hold at least
        // nine entries or get(i) throws.
        for (int i = 0; i < valueTypes.length; i++) {
            DetectionQnBean.ItemBean value = detectData.get(i);
            BodyDetailQnBean detail = new BodyDetailQnBean();
            detail.setItemType(value.getItemTyep());
            detail.setItemValue(value.getItemValue().concat(value.getValueUnit()));
            // Every placeholder row gets -2 as its icon value; real rows get the value from
            // getTodayChange instead.
            detail.setItemIcon(-2);
            mDatas.add(detail);
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 0;

    /**
     * 6.0动态弹权限
     */
    private void checkBluetoothPermission() {
        // Asks for ACCESS_COARSE_LOCATION only when it is not yet granted; the request uses code 0
        // through the host activity.
        if (ContextCompat.checkSelfPermission(mBaseContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            // This check runs right after the request is made, and shows a toast when the system
            // reports that a rationale should be shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ToastUtils.showToast(mBaseContext,"shouldShowRequestPermissionRationale");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Not in onDestroyView: onCreateView hands back the same cached rootView without binding
        // again. Nulls every bound view field.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_problem_usual, R.id.lly_score_ring, R.id.start_detection_button, R.id.lly_detection_page_bady, R.id.lly_detection_tendency})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_detection_button:
                // A missing age reads as 0, so a user with no stored age is also refused. For
                // example, age 10 opens the dialog, while age 11 shows the progress dialog and
                // starts detection.
                if (PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERAGE, 0) < 11) {
                    MakeSureDialog dialog = new MakeSureDialog();
                    dialog.setContent("宝宝，你的年纪太小了，等长大一点再来吧^_^！");
                    // Both dialog callbacks are empty, so neither button does anything beyond what
                    // MakeSureDialog itself does.
                    dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
                        @Override
                        public void onSureClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                    dialog.show(getActivity().getFragmentManager(), "");
                } else {
                    // The progress dialog is shown before the request, and detectSuccess and
                    // detectError each dismiss it.
                    showProgressDialog();
                    presenter.detectDataFromHardware();
                }

                break;
            case R.id.lly_score_ring:
            // The score ring and the body row both open the same detail screen as a list item tap.
            case R.id.lly_detection_page_bady:
                gotoDetectionDataActivity();
                break;
            case R.id.iv_problem_usual:
                startActivityBase(ProblemUsualActivity.class);
                break;
            case R.id.lly_detection_tendency:
                /**
                 * 身体倾向
                 */
                startActivityBase(TendencyActivity.class);
                break;
        }
    }

    /**
     * Colours are read with ContextCompat.getColor: Context.getColor(int) needs API 23, and the
     * app runs from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void detectSuccess(DetectionQnBean value) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = format.format(calendar.getTime());
        tvDetecctionTime.setText("检测时间：" + value.getDetectDate());
        LogUtils.e(TAG, "保存信息 curDate=》" + curDate);
        // Saving happens before the views are filled, so a reading is kept even if a later step
        // throws.
        PreferenceUtil.putObjectPreference(mBaseContext, "DetectionQnBean_save", curDate, value);
        int judgeBodyLevel = value.getJudgeBodyLevel();
        // Level codes map to styles. 5 and 9 give a green ring with white text; 1, 2, 3 and 6 give
        // a red ring with high-colour text. 4, 7 and 8 change only the text colour and keep
        // whatever ring background is already set. Any other code leaves the previous styling in
        // place.
        if (judgeBodyLevel == 5 || judgeBodyLevel == 9) {
            llyScoreRing.setBackgroundResource(R.mipmap.bg_ring_green);
            tvDetectionScore.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvDetectionWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        if (judgeBodyLevel == 1 || judgeBodyLevel == 2 || judgeBodyLevel == 3 || judgeBodyLevel == 6) {
            llyScoreRing.setBackgroundResource(R.mipmap.bg_ring_red);
            tvDetectionScore.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_height));
            tvDetectionWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_height));
        }
        if (judgeBodyLevel == 4 || judgeBodyLevel == 7 || judgeBodyLevel == 8) {
            tvDetectionScore.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_low));
            tvDetectionWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.helath_low));
        }
        // The dialog is dismissed here for both a new reading and a reading replayed from
        // initFragment.
        progressDialog.dismiss();
        // From this point the detail screen gets the new result.
        detectionBean = value;
        tvDetectionScore.setText(value.getScoreString());
        tvDetectionWeight.setText(value.getWeight() + "Kg");
        tvDetecctionWeight.setText(value.getWeightString());
        tvDetecctionWater.setText(value.getWaterWeightString());
        tvDetectionFat.setText(value.getFatWeightString());
        tvDetectionScoreLevel.setText(value.getJudgeBody());
        showDetectLevelBg(value.getWeightLevel(), tvDetecctionWeightLevel);
        showDetectLevelBg(value.getWaterWeightLevel(), tvDetecctionWaterLevel);
        showDetectLevelBg(value.getFatPercentageLevel(), tvDetectionFatLevel);
        // The rows are rebuilt in place from the bean's list, again taking its first nine items.
        // Unlike the placeholders, no unit is appended to the value here.
        mDatas.clear();
        List<DetectionQnBean.ItemBean> detectData = value.getListForRecyclerView();
        for (int i = 0; i < valueTypes.length; i++) {
            DetectionQnBean.ItemBean itemBean = detectData.get(i);
            BodyDetailQnBean detail = new BodyDetailQnBean();
            detail.setItemType(itemBean.getItemTyep());
            detail.setItemValue(itemBean.getItemValue());
            detail.setItemIcon(itemBean.getTodayChange());
            LogUtils.e(TAG, "getTodayChange==yesterdayBean" + itemBean.getTodayChange());
            mDatas.add(detail);
        }
        // One full refresh, because every row can change.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 检测失败
     */
    @Override
    public void detectError(int error) {
        progressDialog.dismiss();
        // Code 0 shows "no device found" and code 1 shows "user info missing". Any other code only
        // dismisses the dialog, with no message.
        switch (error) {
            case 0:
                ToastUtils.showToast(mBaseContext, "未检测到设备");
                break;
            case 1:
                ToastUtils.showToast(mBaseContext, "用户信息缺失");
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showDetectLevelBg(int level, TextView textView) {
        // -1 shows low, 0 shows normal and 1 shows high, each with its own colour. Any other level
        // leaves the text and colour the TextView already had.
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
        }
    }
}
