/*
 * Shows the user's profile page: it caches its inflated view, binds the widgets, and starts a
 * user-info request through a presenter built with itself as the view. Stored preferences fill the
 * head image, name and phone hint at once, and getUserInfoSuccess later overwrites them from the
 * server reply and records the sign state and score. Row clicks open other activities, and the
 * exit row asks for confirmation before calling the presenter, whose success clears preferences
 * and returns to login. A sticky EventBus subscription, live from onCreate to onDestroy, refreshes
 * the phone hint.
 */
package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.login.loginmvp.view.LoginActivity;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.ExitAccountBaen;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.SignBean;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.UserInfoBean;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.presenter.IMyFragmentPresenter;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.presenter.MyFragmentPresenterImp;
import com.galrotia.cashou.activity.personalcontent.AboutKashouActivity;
import com.galrotia.cashou.activity.personalcontent.HardwareManageActivity;
import com.galrotia.cashou.activity.personalcontent.InviteFrientActivity;
import com.galrotia.cashou.activity.personalcontent.ProblemUsualActivity;
import com.galrotia.cashou.activity.personalcontent.advicemvp.view.AdviceActivity;
import com.galrotia.cashou.activity.personalcontent.dialog.RedPackageDialog;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.BindPhoneEvent;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.view.MobileBindActivity;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.view.PersonalInfoActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.widget.CircleImageView;
import com.galrotia.cashou.common.widget.dialog.MakeSureDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements IMyFramgent {


    @Bind(R.id.my_page_rcv_head_img)
    CircleImageView myPageHeadimage;
    @Bind(R.id.lly_exit_account)
    LinearLayout mLlyExitAccount;
    @Bind(R.id.lly_about_kashow)
    LinearLayout mLlyAboutCashow;
    @Bind(R.id.lly_advice_submit)
    LinearLayout mLlyAdviceSubmit;
    @Bind(R.id.lly_person_info)
    LinearLayout mLlyUserInfo;
    @Bind(R.id.lly_invite_frient)
    LinearLayout mLlyInviteFrient;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_mypage_bind_phone_hint)
    TextView tvBindPhoneHint;
    /**
     * Starts at -1 until the user-info reply supplies getIsSign; signSuccess sets it to 1, and
     * both write it to the "signInfo" preference.
     */
    private int signInfo = -1;
    /**
     * Holds the server total, and each sign success adds to it; for example, 120 plus a sign score
     * of 5 gives 125, stored as "score".
     */
    private int totalScore = 0;
    private boolean isSignEnable = true;
    private String TAG = "MyFragment";
    @Bind(R.id.lly_account_manage)
    LinearLayout llyAccountManage;
    @Bind(R.id.lly_hardware_manage)
    LinearLayout llyHardwareManage;
    @Bind(R.id.lly_problem_usual)
    LinearLayout llyProblemUsual;
    @Bind(R.id.lly_my_page_head)
    LinearLayout llyMyPageHead;
    /**
     * Cached so that a later onCreateView returns the same view instead of inflating and binding
     * again.
     */
    private View rootView;
    private IMyFragmentPresenter presenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the layout detached; the container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_main_my, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup runs only on the first call, so binding, presenter creation and the user-info
        // request happen once per fragment instance.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            presenter = new MyFragmentPresenterImp(mBaseContext, this);
            // The progress dialog is dismissed in getUserInfoSuccess; signError does nothing, and
            // no other dismissal appears here.
            showProgressDialog();
            presenter.getUserInfoFromService();


            // The stored image is shown before the server replies; disk and memory caching are
            // off, so a changed picture at the same URL is fetched again.
            String imgUrl = PreferenceUtil.getPreference(mBaseContext, AppConstants.HEADiMGURL);
            LogUtils.e(TAG, "imageUrl=" + imgUrl);
            if (!StringUtils.isEmpty(imgUrl)){
                Glide.with(mBaseContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(myPageHeadimage);
            }
            // Name fallback order: stored nickname, then the stored phone number, else the
            // layout's own text.
            String nickName = PreferenceUtil.getPreference(mBaseContext, "nikename");
            if (!StringUtils.isEmpty(nickName)){
                tvUserName.setText(nickName);
            }else {
                    String phoneNum = PreferenceUtil.getPreference(mBaseContext, "phonenumber");
                    if (!StringUtils.isEmpty(phoneNum)){
                        tvUserName.setText(phoneNum);
                    }

            }

            // The hint is only made visible here, never hidden; onEvent hides it once a phone
            // number is stored.
            String mobile = PreferenceUtil.getPreference(mBaseContext, "phonenumber");
            if (StringUtils.isEmpty(mobile)) {
                tvBindPhoneHint.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }
    /**
     * Being sticky, this also gets the last BindPhoneEvent posted before registration, delivered
     * on the main thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneEvent bean){
        // Only events whose message is 0 re-read the stored phone number; the visibility of the
        // hint then follows whether it is empty.
        if (bean.getMessage() == 0){
            String mobile = PreferenceUtil.getPreference(mBaseContext, "phonenumber");
            LogUtils.e(TAG,"mobile="+mobile);
            if (StringUtils.isEmpty(mobile)) {
                tvBindPhoneHint.setVisibility(View.VISIBLE);
            }else {
                tvBindPhoneHint.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /** The cached rootView comes back after the pager destroys the view, so the binding lasts as long as the fragment. */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding here rather than in onDestroyView keeps the fields valid while the cached
        // rootView can still be reused.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * These ten ids match the listeners attached in the generated binder, which calls this method.
     */
    @OnClick({R.id.lly_about_kashow,R.id.tv_mypage_bind_phone_hint,R.id.lly_my_page_head,R.id.lly_invite_frient, R.id.lly_account_manage, R.id.lly_hardware_manage, R.id.lly_problem_usual,R.id.lly_person_info,R.id.lly_advice_submit,R.id.lly_exit_account})
    public void onClick(View view) {
        // Two ids open MobileBindActivity (the bind hint and account management), and two open
        // PersonalInfoActivity (the head row and the person-info row).
        switch (view.getId()) {
            // my page
            case R.id.lly_about_kashow: {
                startActivityBase(AboutKashouActivity.class);
                break;
            }
            case R.id.tv_mypage_bind_phone_hint: {
                startActivityBase(MobileBindActivity.class);
                break;
            }
            case R.id.lly_my_page_head: {
                startActivityBase(PersonalInfoActivity.class);
                break;
            }
            case R.id.lly_invite_frient: {
                startActivityBase(InviteFrientActivity.class);
                break;
            }

            case R.id.lly_advice_submit: {
                startActivityBase(AdviceActivity.class);
                break;
            }

            case R.id.lly_account_manage: {
                startActivityBase(MobileBindActivity.class);
                break;
            }
            case R.id.lly_hardware_manage: {
                startActivityBase(HardwareManageActivity.class);
                break;
            }
            case R.id.lly_problem_usual: {
                startActivityBase(ProblemUsualActivity.class);
                break;
            }
            case R.id.lly_person_info:{
                startActivityBase(PersonalInfoActivity.class);
                break;
            }

            // Logging out goes through a confirmation dialog; only onSureClick calls the
            // presenter, and cancel leaves everything unchanged.
            case R.id.lly_exit_account: {
                MakeSureDialog dialog = new MakeSureDialog();
                dialog.setSureText("确定");
                dialog.setContent("确认退出登录");
                dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
                    @Override
                    public void onSureClick() {
                        presenter.exeitAccount();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // Shown with the activity's platform FragmentManager and an empty tag.
                dialog.show(getActivity().getFragmentManager(), "");
                break;
            }
        }

    }

    @Override
    public void exitAccountSuccess(ExitAccountBaen value) {
        // Clearing every preference removes the cached image, name, phone and sign values before
        // login starts; finishing the host activity keeps back navigation from returning to this
        // page.
        PreferenceUtil.cleanAll(mBaseContext);
        startActivityBase(LoginActivity.class);
        getActivity().finish();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean.DataBean data) {
        String imgUrl = data.getHeadImg();
        // BASE_URL is joined directly to the returned path with no separator, so the path must fit
        // the base's ending.
        String headImgUrl = KashouRetrofit.BASE_URL.concat(imgUrl);
        Glide.with(mBaseContext).load(headImgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(myPageHeadimage);
        // The server nickname replaces whatever the stored-preference fallback showed, even if it
        // is empty.
        tvUserName.setText(data.getNickname());
        LogUtils.e("getUserInfoSuccess", "signInfo=" + signInfo);
        // The log line above prints signInfo before it is updated, so it shows the previous value,
        // -1 on the first reply.
        progressDialog.dismiss();
        signInfo = data.getIsSign();
        PreferenceUtil.putIntPreference(mBaseContext, "signInfo", signInfo);
        LogUtils.e("F", "signInfo=" + signInfo);
        // Becomes the base that later sign scores are added to.
        totalScore = data.getTotalScore();

    }

    @Override
    public void signSuccess(SignBean.DataBean data) {
        int signScore = data.getSignScore();
        // Adds the sign score to totalScore; signDays is stored as reported, not counted here.
        totalScore += data.getSignScore();
        signInfo = 1;

        PreferenceUtil.putIntPreference(mBaseContext, "score", totalScore);
        PreferenceUtil.putIntPreference(mBaseContext, "signDays", data.getSignDays());
        PreferenceUtil.putIntPreference(mBaseContext, "signInfo", signInfo);
        //显示红包
        RedPackageDialog dialog = new RedPackageDialog();
        // The two dialog lines; with signDays 3 and signScore 5 they read "已连续签到3天" and "获得5分".
        String[] content =
                {"已连续签到" + data.getSignDays() + "天",
                        "获得" + signScore + "分"
                };
        dialog.setContent(content);
        dialog.show(getActivity().getFragmentManager(), "");
        isSignEnable = true;

    }

    /**
     * Sign errors are ignored: no message, no state change.
     */
    @Override
    public void signError(String error) {

    }
}
