/*
 * Screen where the user enters a phone number, requests a verification code, and then submits the
 * code with a new password typed twice. Clicks go to onViewClicked, which passes the field text to
 * the presenter. The presenter was given this activity as its IFindPswView, and the callbacks
 * below react to its results. A successful phone check disables the send button, requests a code
 * and starts a two-minute countdown; when the countdown ends the button is enabled again. A
 * successful reset moves to either the main screen or the personal-info screen and closes this
 * one.
 */
package com.galrotia.cashou.activity.login.findpswmvp.view;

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
import com.galrotia.cashou.activity.login.findpswmvp.bean.FindPswBean;
import com.galrotia.cashou.activity.login.findpswmvp.presenter.FindPassWordPresenterImp;
import com.galrotia.cashou.activity.login.findpswmvp.presenter.IFindPassWordPresenter;
import com.galrotia.cashou.activity.login.loginmvp.bean.LoginBean;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.view.PersonalInfoActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseNoTitleActivity;
import com.galrotia.cashou.common.base.CaShouApplication;
import com.galrotia.cashou.common.utils.PreferenceUtil;

public class FindPassWordActivity extends BaseNoTitleActivity implements IFindPswView {

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.cancel_button)
    RelativeLayout cancelButton;
    @Bind(R.id.et_phonenum)
    EditText etPhonenum;
    @Bind(R.id.btn_send_message)
    Button btnSendMessage;
    @Bind(R.id.et_validatenum)
    EditText etValidatenum;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password_check)
    EditText etPasswordCheck;
    @Bind(R.id.regist_button)
    Button registButton;
    @Bind(R.id.activity_register)
    LinearLayout activityRegister;
    private IFindPassWordPresenter presenter;
    private CountDownTimer mTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass_word);
        // Binding has to happen before the timer can ever run, because the timer's callbacks write
        // to btnSendMessage.
        ButterKnife.bind(this);
        presenter = new FindPassWordPresenterImp(mBaseContext, this);
        // The timer is created here but not started: 120000 ms in total, ticking every 1000 ms. It
        // is started only from checkPhoneEnableSuccess.
        mTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds, truncated. For example, with 119500 ms remaining the label
                // ends in (119).
                btnSendMessage.setText("重新发送" + "" + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Resets the enabled state, background and text, so that a new code can be
                // requested.
                btnSendMessage.setEnabled(true);
                btnSendMessage.setBackgroundResource(R.drawable.shape_react_themcolor_corners);
                btnSendMessage.setText("获取验证码");

            }
        };

    }

    @OnClick({R.id.btn_send_message, R.id.regist_button})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so it branches on the view id. The send button only
        // asks for a phone check. The register button passes all four fields as typed, with no
        // checking done in this method.
        switch (view.getId()) {
            case R.id.btn_send_message:
                presenter.checkPhoneEnable(etPhonenum.getText().toString());
                break;
            case R.id.regist_button:
                presenter.findPassWord(etPhonenum.getText().toString(),
                        etValidatenum.getText().toString(),
                        etPassword.getText().toString(),
                        etPasswordCheck.getText().toString()
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void getVerifycodeSuccess(VerifycodeBean value) {

    }

    @Override
    public void findPswSuccess(FindPswBean result) {
        FindPswBean.DataBean bean = result.getData();
        // If the data block is present and marked complete: sets current page 2, stores the
        // returned scale under HARDWARE, and opens MainActivity. If the block is missing or
        // incomplete: opens PersonalInfoActivity with USERINFOEMPTY. Both paths call finish, so
        // Back does not return here.
        if (bean != null && bean.isDataCompletion()) {
            CaShouApplication.getInstance().setCurrentPage(2);
           PreferenceUtil.putIntPreference(mBaseContext, AppConstants.HARDWARE,result.getData().getScale());
            startActivityBase(MainActivity.class);
            finish();
        } else {
            startActivityBase(PersonalInfoActivity.class, AppConstants.USERINFO, AppConstants.USERINFOEMPTY);
            finish();
        }

    }

    @Override
    public void findPswLoginSuccess(LoginBean value) {

    }

    @Override
    public void findPswLoginWrror(LoginBean value) {

    }

    @Override
    public void findPswError(String error) {

    }

    @Override
    public void checkPhoneEnableSuccess(int result) {
        // A result other than 1 leaves the button as it is. The button is disabled before the code
        // request, so it cannot be tapped again until the timer's onFinish enables it.
        if (result == 1) {
            btnSendMessage.setEnabled(false);
            btnSendMessage.setBackgroundResource(R.drawable.shape_btn_send_enable);
            presenter.getVerifycodeFromService(etPhonenum.getText().toString());
            mTimer.start();
        }
    }

    @Override
    public void checkPhoneEnableError(String error) {

    }

}
