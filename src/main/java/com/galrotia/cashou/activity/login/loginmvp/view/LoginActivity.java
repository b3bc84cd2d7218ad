/*
 * Login screen that turns taps into actions and turns presenter results into navigation. onCreate
 * sets the layout, binds the views, then creates the presenter with this activity as its view, so
 * the presenter exists before any click can reach onClick. A click either starts password or
 * weixin login through the presenter, or opens the registration or password recovery screen. The
 * two success callbacks then send the user to the main screen or to the profile screen, depending
 * on whether the returned data is marked complete.
 */
package com.galrotia.cashou.activity.login.loginmvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.login.findpswmvp.view.FindPassWordActivity;
import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;
import com.galrotia.cashou.activity.login.loginmvp.bean.WeinxinBindBean;
import com.galrotia.cashou.activity.login.loginmvp.presenter.ILoginPresenter;
import com.galrotia.cashou.activity.login.loginmvp.presenter.LoginPresenterImp;
import com.galrotia.cashou.activity.login.registermvp.view.RegisterActivity;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.view.PersonalInfoActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.utils.PreferenceUtil;

/**
 * @describe 登录
 */
public class LoginActivity extends BaseNoTitleActivity implements ILoginView {

    private String TAG = LoginActivity.class.getSimpleName();

    @Bind(R.id.tv_login_button)
    TextView registButton;

    @Bind(R.id.phonenum)
    EditText mEtphonenum;

    @Bind(R.id.password)
    EditText mEtpassword;

    @Bind(R.id.login_button)
    Button loginButton;//登录按钮

    @Bind(R.id.iv_weixin_login)
    ImageView mIvWeixinLogin;

    @Bind(R.id.activity_login)
    LinearLayout activityLogin;

    @Bind(R.id.back_password)
    TextView backPassword;


    /**
     * Set once in onCreate; every login action goes through it.
     */
    private ILoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter = new LoginPresenterImp(mBaseContext, this);


    }

    @OnClick({R.id.login_button, R.id.tv_login_button, R.id.iv_weixin_login, R.id.back_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_button://登录账号
                // Sends the raw field text as typed; nothing is trimmed or checked here.
                presenter.excuteLogin(mEtphonenum.getText().toString(), mEtpassword.getText().toString());
                break;
            case R.id.tv_login_button://登录界面新用户注册

                startActivityBase(RegisterActivity.class);
                break;

            case R.id.iv_weixin_login://微信登录
                presenter.excuteWeixinLogin();
                break;
            case R.id.back_password://找回密码
                startActivityBase(FindPassWordActivity.class);
                break;

        }
    }

    @Override
    public void loginError(String errorMsg) {

    }

    @Override
    public void loginSuccess(LoginBean value) {

        // Data that is absent or not marked complete sends the user to fill in personal info,
        // passing USERINFOEMPTY under USERINFO. Only a complete profile stores the scale value
        // under HARDWARE and opens the main screen.
        LoginBean.DataBean dataBean = value.getData();
        if (dataBean != null && dataBean.isDataCompletion()) {
            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.HARDWARE, value.getData().getScale());
            startActivityBase(MainActivity.class);
            // finish in both branches removes the login screen, so Back from the next screen does
            // not return here.
            finish();
        } else {
            startActivityBase(PersonalInfoActivity.class, AppConstants.USERINFO, AppConstants.USERINFOEMPTY);
            finish();
        }

    }

    @Override
    public void weixinLoginSuccess(WeinxinBindBean value) {
        // Same routing as password login, applied to the data of the bind result.
        WeinxinBindBean.DataBean dataBean = value.getData();
        if (dataBean != null && dataBean.isDataCompletion()) {
            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.HARDWARE, value.getData().getScale());
            startActivityBase(MainActivity.class);
            finish();
        } else {
            startActivityBase(PersonalInfoActivity.class, AppConstants.USERINFO, AppConstants.USERINFOEMPTY);
            finish();
        }
    }

    @Override
    public void weixinLoginError(String errorMsg) {

    }
}
