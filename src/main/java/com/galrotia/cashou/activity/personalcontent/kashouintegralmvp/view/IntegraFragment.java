/*
 * Shows the user's points page: the available score, a daily sign-in button, a share-for-points
 * entry, text about consecutive sign-ins and a horizontal strip of daily evaluation rewards.
 * onCreateView builds the view once, creates the presenter and asks it for points data; results
 * come back through the IIntegralView callbacks, which update the texts, preferences and the
 * strip. onClick sends sign and URL requests, each blocked by a flag until its callback resets it.
 * Sharing first looks for today's cached detection result for the configured hardware, then either
 * sends the user to the main page or opens a detection-data screen.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.view.DetectionDataActivity;
import com.galrotia.cashou.activity.detection.detectionqndetailmvp.view.QnDetectionDataActivity;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean.DetectionQnBean;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean.DetectionTfBean;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.SignBean;
import com.galrotia.cashou.activity.personalcontent.dialog.RedPackageDialog;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.adapter.KashouIntegralAdapter;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.bean.IntegralDataBean;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.prestener.IIntegralPresenter;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.prestener.IntegralPresenterImp;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.ToastUtils;
import com.galrotia.cashou.common.widget.CircleImageView;
import com.galrotia.cashou.common.widget.dialog.MakeSureDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡瘦积分：Fragment
 *
 */

public class IntegraFragment extends BaseFragment implements IIntegralView {

    /**
     * Cached so that later onCreateView calls return the same view without binding it or setting
     * it up again.
     */
    private View rootView;
    private String TAG = "IntegralActivity";
    @Bind(R.id.tv_extra_score)
    TextView tvExtraScore;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.iv_conversion_money)
    ImageView ivConversionMoney;
    @Bind(R.id.iv_exchange_goods)
    ImageView ivExchangeGoods;
    @Bind(R.id.tv_sign_days)
    TextView tvSignDays;
    @Bind(R.id.tv_sign_counts)
    TextView tvSignCounts;
    @Bind(R.id.tv_share_for_integral)
    TextView tvShareForIntegral;
    @Bind(R.id.tv_integral_score)
    TextView tvIntegralScore;

    @Bind(R.id.cyv_kashou_integral)
    RecyclerView mRecyclerView;
    @Bind(R.id.my_page_rcv_head_img)
    CircleImageView myPageHeadimage;
    @Bind(R.id.tv_share_counts)
    TextView tvShareCounts;
    /**
     * Starts at -1, is read from the "signInfo" preference in initView, and is used here only in
     * log output. getIntegralDataSuccess writes that preference.
     */
    private int signInfo = -1;
    private int shareTotalNum = -1;
    /**
     * Local points balance. It is seeded from the "score" preference, replaced by the server's
     * available score, raised by each sign-in, and passed to the presenter when either URL is
     * requested.
     */
    private int totalScore = 0;

    private IIntegralPresenter presenter;
    /**
     * Both defaults are replaced by server values in getIntegralDataSuccess before they are put
     * into button text.
     */
    private String signScore = "5";
    private String shareScore = "30";
    private int shareCount = 0;
    /**
     * One flag guards both URL buttons, so while either request is pending, clicks on both are
     * ignored. Every URL success and error callback sets it back to true.
     */
    private boolean isGetUrlEnable = true;
    /**
     * Cleared when a sign request starts and restored by both sign callbacks. While it is false, a
     * sign click only shows a toast.
     */
    private boolean isSignEnable = true;
    private List<Map<String, String>> mDatas;
    private KashouIntegralAdapter mAdapter;
    private int hardware;
    private DetectionTfBean detectionTfBean;
    private DetectionQnBean detectionQnBean;
    /**
     * Today's date as year-month-day, fixed when the view is first built. It is the preference key
     * for cached detection beans and is compared with the server's sign date.
     */
    private String curDate;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_integral, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds the view, so the presenter, adapter and list are
        // created once per fragment instance.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            // Seeding from the cached score lets a sign-in add to a known total even before the
            // points data arrives.
            totalScore = PreferenceUtil.getPreferenceInt(mBaseContext, "score", 0);
            presenter = new IntegralPresenterImp(mBaseContext, this);
            mAdapter = new KashouIntegralAdapter(mBaseContext);
            mDatas = new ArrayList<>();
            // initView needs the bound views, presenter, adapter and list created just above.
            initView();
        }
        return rootView;
    }


    private void initView() {
        Calendar calendar = Calendar.getInstance();
        // The date uses the default time zone, so the comparison with the server's sign date holds
        // only if both use the same year-month-day text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        curDate = formatter.format(calendar.getTime());
        // Only the bean for the selected hardware is loaded here; the other one stays null until
        // gotoShare reads both.
        hardware = PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.HARDWARE, AppConstants.TONGFANG);
        if (hardware == AppConstants.TONGFANG) {
            detectionTfBean = (DetectionTfBean) PreferenceUtil.getObjectPreferences(mBaseContext, "DetectionTfBean_save", curDate, null);
        } else {
            detectionQnBean = (DetectionQnBean) PreferenceUtil.getObjectPreferences(mBaseContext, "DetectionQnBean_save", curDate, null);
        }
        String imgUrl = PreferenceUtil.getPreference(mBaseContext, AppConstants.HEADiMGURL);
        if (!StringUtils.isEmpty(imgUrl)) {
            // Skipping the disk and memory caches makes a changed image at the same URL load fresh
            // every time.
            Glide.with(mBaseContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(myPageHeadimage);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A placeholder strip of seven zero-score days is shown until the server data arrives.
        initAdapterData(null, 0);
        signInfo = PreferenceUtil.getPreferenceInt(mBaseContext, "signInfo", 0);
        LogUtils.e(TAG, "signInfo=" + signInfo);
        // The reply is rendered in getIntegralDataSuccess. The view interface has no error
        // callback for this request, so a failure leaves the placeholder state on screen.
        presenter.getIntegralData();
    }


    @OnClick({R.id.tv_sign, R.id.tv_share_for_integral, R.id.tv_integral_score, R.id.iv_conversion_money, R.id.iv_exchange_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                LogUtils.e(TAG, "tv_sign" + signInfo);
                if (isSignEnable) {
                    isSignEnable = false;
                    presenter.excuteSign();
                } else {
                    // This shows the already-signed toast whenever the flag is false, which is
                    // also the case while a sign request is still pending.
                    ToastUtils.showToast(mBaseContext, "今天已签到");
                }
                break;
            case R.id.tv_share_for_integral:
                LogUtils.e(TAG, "shareCount=" + shareCount);
                gotoShare();
                break;

            case R.id.iv_conversion_money:
                if (isGetUrlEnable) {
                    isGetUrlEnable = false;
                    // The conversion image asks through getShopUrl, whose success callback opens
                    // the shop exchange page. The exchange image below asks through
                    // getConversionMoneyUrl.
                    presenter.getShopUrl(totalScore);
                }
                break;
            case R.id.iv_exchange_goods:
                if (isGetUrlEnable) {
                    isGetUrlEnable = false;
                    presenter.getConversionMoneyUrl(totalScore);
                }
                break;

            // The score text's id ends up here.
            default:
                break;
        }
    }

    /**
     * Reloads both cached beans for today but uses only the one for the configured hardware. If
     * the bean is missing, a single-button dialog is shown; otherwise judgeTf or judgeQn takes
     * over. For any other hardware value, nothing happens.
     */
    private void gotoShare() {
        // Read again: today's result may have come after initView, from the detection page next door.
        detectionTfBean = (DetectionTfBean) PreferenceUtil.getObjectPreferences(mBaseContext, "DetectionTfBean_save", curDate, null);
        detectionQnBean = (DetectionQnBean) PreferenceUtil.getObjectPreferences(mBaseContext, "DetectionQnBean_save", curDate, null);
        if (hardware == AppConstants.TONGFANG) {
            if (detectionTfBean == null) {
                MakeSureDialog dialog = new MakeSureDialog();
                dialog.setSureText("知道了");
                dialog.setContent("亲，先要进行评测之后，才能分享哦～");
                dialog.setCancelIinvisible(true);
                dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
                    @Override
                    public void onSureClick() {
                        // Page 0 is stored on the application object before MainActivity starts.
                        CaShouApplication.getInstance().setCurrentPage(0);
                        startActivityBase(MainActivity.class);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // getActivity() must be non-null here, so the fragment has to be attached when the
                // dialog is shown.
                dialog.show(getActivity().getFragmentManager(), "");
                return;
            } else {
                judgeTf(detectionTfBean);
                return;
            }
        } else if (hardware == AppConstants.QINGNIU) {
            if (detectionQnBean == null) {
                MakeSureDialog dialog = new MakeSureDialog();
                dialog.setSureText("知道了");
                dialog.setContent("亲，先要进行评测之后，才能分享哦～");
                dialog.setCancelIinvisible(true);
                dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
                    @Override
                    public void onSureClick() {
                        CaShouApplication.getInstance().setCurrentPage(0);
                        startActivityBase(MainActivity.class);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.show(getActivity().getFragmentManager(), "");
                return;
            } else {
                judgeQn(detectionQnBean);
                return;
            }
        }
    }

    private void judgeQn(final DetectionQnBean detectionBean) {
        // The "is" preference serves as a first-share flag and defaults to true. The first time, a
        // notice dialog is shown, and only its confirm button opens the data screen. The flag is
        // cleared as soon as the dialog is shown, so the notice never appears again, even if it
        // was dismissed without confirming. Later shares open the screen directly.
        boolean isFirstShare = PreferenceUtil.getPreferenceBoolean(mBaseContext, "is", true);
        if (isFirstShare) {
            MakeSureDialog dialog = new MakeSureDialog();
            dialog.setContent("为了保证您能正常的获得分享奖励积分，分享成功后，请返回卡瘦app。");
            dialog.setCancelIinvisible(true);
            dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
                @Override
                public void onSureClick() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShare", true);
                    // The data screen gets isShare set to true and the bean, serialized, under
                    // "detectionBean".
                    bundle.putSerializable("detectionBean", detectionBean);
                    startActivityBase(QnDetectionDataActivity.class, bundle);
                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.show(getActivity().getFragmentManager(), "");
            PreferenceUtil.putPreferenceBoolean(mBaseContext, "is", false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShare", true);
            bundle.putSerializable("detectionBean", detectionBean);
            startActivityBase(QnDetectionDataActivity.class, bundle);
        }
    }

    /**
     * Does the same as judgeQn but opens DetectionDataActivity. Both share the one "is" flag, so
     * the first share on either hardware uses up the notice.
     */
    private void judgeTf(final DetectionTfBean detectionBean) {
        boolean isFirstShare = PreferenceUtil.getPreferenceBoolean(mBaseContext, "is", true);
        if (isFirstShare) {
            MakeSureDialog dialog = new MakeSureDialog();
            dialog.setContent("为了保证您能正常的获得分享奖励积分，分享成功后，请返回卡瘦app。");
            dialog.setCancelIinvisible(true);
            dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
                @Override
                public void onSureClick() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShare", true);
                    bundle.putSerializable("detectionBean", detectionBean);
                    startActivityBase(DetectionDataActivity.class, bundle);
                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.show(getActivity().getFragmentManager(), "");
            PreferenceUtil.putPreferenceBoolean(mBaseContext, "is", false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShare", true);
            bundle.putSerializable("detectionBean", detectionBean);
            startActivityBase(DetectionDataActivity.class, bundle);
        }
    }

    /** The cached rootView comes back after the pager destroys the view, so the binding lasts as long as the fragment. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void signSuccess(SignBean.DataBean value) {
        // The button is disabled once the sign-in succeeds, so later taps reach no handler.
        tvSign.setText("已签到");
        tvSign.setBackground(null);
        tvSign.setEnabled(false);
        // This local int hides the signScore string field inside this method.
        int signScore = value.getSignScore();
        LogUtils.e(TAG, "signSuccess signScore=" + signScore);
        LogUtils.e(TAG, "signSuccess totalScore=" + totalScore);
        // For example, a totalScore of 120 and a signScore of 5 give 125, which is saved under
        // "score" and shown.
        totalScore = totalScore + signScore;
        LogUtils.e(TAG, "signSuccess totalScore=" + totalScore);
        PreferenceUtil.putIntPreference(mBaseContext, "score", totalScore);
        PreferenceUtil.putIntPreference(mBaseContext, "signDays", value.getSignDays());
        tvIntegralScore.setText("积分" + totalScore + "分");
        RedPackageDialog dialog = new RedPackageDialog();
        tvSignDays.setText("已连续签到" + value.getSignDays() + "天");
        String content[] = {"已连续签到" + value.getSignDays() + "天", "获得" + signScore + "分"};
        dialog.setContent(content);
        dialog.show(getActivity().getFragmentManager(), "");
        // The flag is restored, but the button stays disabled because of setEnabled(false) above.
        isSignEnable = true;
    }

    @Override
    public void signError(String error) {
        // Only the flag is reset, so the user can retry; no message is shown.
        isSignEnable = true;
    }

    @Override
    public void getShopUrlSuccess(String url) {
        // Reset before the web page opens, so both URL buttons work again when the user comes
        // back.
        isGetUrlEnable = true;
        LogUtils.e(TAG, "ShopUrl" + url);
        startWebActivityBase("商品兑换", url);
    }

    @Override
    public void getShopUrlError(String error) {
        isGetUrlEnable = true;
    }

    @Override
    public void getConversionMoneySuccess(String url) {
        isGetUrlEnable = true;
        LogUtils.e(TAG, "ConversionMoney" + url);
        startWebTwoActivityBase("商品话费", url);
    }

    @Override
    public void getConversionMoneyError(String error) {
        isGetUrlEnable = true;
    }

    @Override
    public void getIntegralDataSuccess(IntegralDataBean value) {
        LogUtils.e(TAG, "getIntegralDataSuccess value.toString()=" + value.toString());
        // The server's available score replaces any locally added points.
        totalScore = value.getAvailScore();
        tvIntegralScore.setText("积分" + value.getAvailScore() + "分");
        signScore = value.getSignMap().getSignScoreString();
        // A null sign date counts as not signed. Only an exact text match with curDate marks today
        // as signed, and that stores 1 under "signInfo"; otherwise 0 is stored.
        if (value.getSignMap().getSignDate() != null && value.getSignMap().getSignDate().equals(curDate)) {
            PreferenceUtil.putIntPreference(mBaseContext, "signInfo", 1);
            tvSign.setText("已签到");
            tvSign.setBackground(null);
            tvSign.setEnabled(false);
        } else {
            PreferenceUtil.putIntPreference(mBaseContext, "signInfo", 0);
            LogUtils.e(TAG, "signScore" + signScore);
            tvSign.setText("点击签到 +" + signScore + "积分");
            // Restores the bordered background and enabled state, undoing a signed state that an
            // earlier reply may have set.
            tvSign.setBackgroundResource(R.drawable.shape_react_border_empty_radius_white);
            tvSign.setEnabled(true);
        }
        //分享
        shareScore = value.getShareMap().getShareScore();
        shareCount = value.getShareMap().getShareCount();
        shareTotalNum = value.getShareMap().getShareTotalNum();
        tvShareForIntegral.setText("点击分享 +" + shareScore + "积分");

        IntegralDataBean.SignMapBean signMapBean = value.getSignMap();
        String signDays = signMapBean.getSignDaysString();
        LogUtils.e(TAG, "signDays=" + signDays);
        tvSignDays.setText("已连续签到" + signDays + "天");
        String signCounts = signMapBean.getCountsString();
        String extraScore = signMapBean.getExtraScoreString();
        tvSignCounts.setText("连续签到" + signCounts + "天以上,将额外获得" + extraScore + "积分");
        tvExtraScore.setText("将额外获得" + extraScore + "积分");

        IntegralDataBean.EvalMapBean evalMapBean = value.getEvalMap();
        List<IntegralDataBean.EvalMapBean.EvaObjsBean> objs = evalMapBean.getEvaObjs();
        // Converted to an int for the day comparisons in initAdapterData.
        int evalDays = Integer.valueOf(evalMapBean.getEvalDays());
        initAdapterData(objs, evalDays);
    }

    /**
     * Rebuilds mDatas as one map per day with keys evalScore, days (one-based) and useable.
     * useable is -1 for days up to evalDays, 0 for the day right after, and 1 for later days. For
     * example, with evalDays 3, days 1 to 3 get -1, day 4 gets 0 and days 5 on get 1. A null list
     * gives seven placeholder days; an empty list gives an empty strip.
     */
    private void initAdapterData(List<IntegralDataBean.EvalMapBean.EvaObjsBean> objs, int evalDays) {
        mDatas.clear();
        if (objs != null) {
            for (int i = 0; i < objs.size(); i++) {
                IntegralDataBean.EvalMapBean.EvaObjsBean bean = objs.get(i);
                int days = bean.getDays() + 1;
                Map<String, String> map = new HashMap<>();
                // The int cast drops any fractional part of the score before it becomes text.
                map.put("evalScore", "" + (int) bean.getEvalScore());
                map.put("days", "" + days);
                if (days <= evalDays) {//过去
                    map.put("useable", "-1");
                } else if (days == evalDays + 1) {//当天
                    map.put("useable", "0");
                } else if (days > evalDays + 1) {//未来
                    map.put("useable", "1");
                }
                mDatas.add(map);
            }
        } else {
            for (int i = 0; i < 7; i++) {
                int days = i + 1;
                Map<String, String> map = new HashMap<>();
                map.put("evalScore", "" + 0);
                map.put("days", "" + days);
                map.put("useable", "-1");
                mDatas.add(map);
            }
        }
        // The same list object is handed over again, and the adapter is set on the RecyclerView
        // again on every call.
        mAdapter.setDatas(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
