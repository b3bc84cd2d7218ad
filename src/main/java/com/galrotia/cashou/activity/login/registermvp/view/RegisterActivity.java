/*
 * Runs the registration screen: button clicks go to the presenter, and results come back through
 * the IRegisterView callbacks here. Sending a code takes two steps: a phone check first, then a
 * code request only when that check returns 0, with a 120-second timer keeping the send button
 * disabled in between. After registering, the user goes to the main screen or to personal info,
 * depending on whether the returned data is complete.
 */
package com.galrotia.cashou.activity.login.registermvp.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.login.loginmvp.view.LoginActivity;
import com.galrotia.cashou.activity.login.registermvp.bean.RegisterBean;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;
import com.galrotia.cashou.activity.login.registermvp.presenter.IRegisterPresenter;
import com.galrotia.cashou.activity.login.registermvp.presenter.RegisterPresenterImp;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.view.PersonalInfoActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.utils.PreferenceUtil;

public class RegisterActivity extends BaseNoTitleActivity implements IRegisterView {

    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.btn_send_msg)
    Button btnSendMsg;
    @Bind(R.id.tv_login_button)
    TextView mTvLogin;
    private IRegisterPresenter presenter;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.cancel_button)
    RelativeLayout cancelButton;
    @Bind(R.id.et_phonenum)
    EditText etPhonenum;
    @Bind(R.id.et_validatenum)
    EditText etValidatenum;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.activity_register)
    LinearLayout activityRegister;

    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The presenter is given this activity as its view, after binding, so the callbacks below
        // can use the bound fields.
        presenter = new RegisterPresenterImp(mBaseContext, this);



        // Counts down 120 000 ms in 1000 ms steps. A tick with 119 400 ms left shows 119, because
        // integer division drops the remainder. onFinish restores the enabled state and background
        // that checkPhoneEnableSuccess changed.
        mTimer = new CountDownTimer(1000 * 120, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendMsg.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                btnSendMsg.setEnabled(true);
                btnSendMsg.setBackgroundResource(R.drawable.shape_react_themcolor_corners);
                btnSendMsg.setText("重新发送");
            }
        };
    }

    @OnClick({R.id.tv_login_button, R.id.btn_send_msg, R.id.btn_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_button:
                startActivityBase(LoginActivity.class);
                break;
            case R.id.btn_send_msg:
                // Only the phone check runs here; the code request follows in
                // checkPhoneEnableSuccess.
                presenter.checkPhoneEnable(etPhonenum.getText().toString());
                break;
            case R.id.btn_regist:
                presenter.registerToService(etPhonenum.getText().toString(), etValidatenum.getText().toString(), etPassword.getText().toString());
                break;
        }
    }

    @Override
    public void getVerifycodeSuccess(VerifycodeBean value) {
    }

    @Override
    public void getVerifycodeError(int error) {
        if (0 == error) {
            btnSendMsg.setEnabled(false);
        }
    }

    @Override
    public void RegisterSuccess(RegisterBean registerBean) {
        RegisterBean.DataBean dataBean = registerBean.getData();
        // Complete data leads to the main screen with page 2 preselected through the application.
        // The returned scale is saved under the HARDWARE preference, which MainActivity reads to
        // pick its detection fragment. Missing or incomplete data leads to the personal info
        // screen instead, and both paths finish this screen.
        if (dataBean != null && dataBean.isDataCompletion()) {
            CaShouApplication.getInstance().setCurrentPage(2);
            PreferenceUtil.putIntPreference(mBaseContext, AppConstants.HARDWARE, registerBean.getData().getScale());
            startActivityBase(MainActivity.class);
            finish();
        } else {
            startActivityBase(PersonalInfoActivity.class, AppConstants.USERINFO, AppConstants.USERINFOEMPTY);
            finish();
        }
    }

    @Override
    public void RegisterError(String error) {
    }

    @Override
    public void checkPhoneEnableSuccess(int result) {
        // Any result other than 0 leaves the button enabled and requests no code.
        if (0 == result) {
            btnSendMsg.setEnabled(false);
            btnSendMsg.setBackgroundResource(R.drawable.shape_btn_send_enable);
            mTimer.start();
            //获取验证码
            presenter.getVerifycodeFromService(etPhonenum.getText().toString());
        }
    }

    @Override
    public void checkPhoneEnableError(String errorMsg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the screen is gone.
        mTimer.cancel();
    }
}
