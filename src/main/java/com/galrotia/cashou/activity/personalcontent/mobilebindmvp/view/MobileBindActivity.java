/*
 * Screen for binding or replacing the account's phone number. On create it binds views, builds a
 * presenter with itself as the callback target, and switches to replace mode when a number is
 * already stored. Getting a code takes two steps: the presenter first checks the new number, and
 * only a "0" bind status starts the 120-second button lockout and the code request. A successful
 * bind stores the new number, posts a BindPhoneEvent and closes the screen.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.login.registermvp.bean.VerifycodeBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.BindPhoneEvent;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.CheckBindMobileBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model.MobileBindBean;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.presenter.IMobileBindPresenter;
import com.galrotia.cashou.activity.personalcontent.mobilebindmvp.presenter.MobileBindPresenterImp;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MobileBindActivity extends BaseActivity implements IMobileBindView {
    private String TAG = "MobileBindActivity";
    private IMobileBindPresenter presenter;
    @Bind(R.id.btn_mobile_bind_complete)
    Button btnMobileBindComplete;
    @Bind(R.id.btn_mobile_bind_get_code)
    Button btnMobileBindGetCode;
    @Bind(R.id.et_mobile_bind_code)
    EditText etMobileBindCode;
    @Bind(R.id.et_mobile_bind_new_number)
    EditText etMobileBindNewNumber;
    @Bind(R.id.lly_mobile_bind_head)
    LinearLayout llyMobileBindHead;
    @Bind(R.id.tv_mobile_bind_old_number)
    TextView tvMobileBindOldNumber;
    private String phoneOld = "";
    private String phoneNew = "";
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind);
        // The fields are filled here, so initParam, which touches llyMobileBindHead and
        // tvMobileBindOldNumber, must run after this call.
        ButterKnife.bind(this);
        setTitle("绑定手机号");
        initParam();

    }

    private void initParam() {

        presenter = new MobileBindPresenterImp(mBaseContext, this);
        phoneOld = PreferenceUtil.getPreference(mBaseContext, "phonenumber");
        // A stored number reveals the header showing it and changes the title, so the same screen
        // serves both first binding and replacement.
        if (!StringUtils.isEmpty(phoneOld)) {

            llyMobileBindHead.setVisibility(View.VISIBLE);
            tvMobileBindOldNumber.setText("当前绑定的手机号：" + phoneOld);
            setTitle("更换手机号");
        }

        // Counts 120000 ms in 1000 ms steps, and the button shows whole seconds left: with 65000
        // ms left it reads "65". onFinish re-enables the button and restores its normal background
        // and resend text.
        mTimer = new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnMobileBindGetCode.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                btnMobileBindGetCode.setEnabled(true);
                btnMobileBindGetCode.setBackgroundResource(R.drawable.shape_react_themcolor_corners);
                btnMobileBindGetCode.setText("重新发送");
            }
        };
    }

    @OnClick({R.id.btn_mobile_bind_get_code, R.id.btn_mobile_bind_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mobile_bind_get_code:
                String phone = etMobileBindNewNumber.getText().toString().trim();
                // Re-entering the current number is refused locally, without a network call.
                if (phone.equals(phoneOld)) {
                    ToastUtils.showToast(mBaseContext, "不能绑正在使用的手机号");
                } else {
                    presenter.checkBindPhone(phone);
                }
                break;
            case R.id.btn_mobile_bind_complete:
                String code = etMobileBindCode.getText().toString().trim();
                // The code and the number are both read at click time and passed to the presenter
                // as they stand.
                presenter.bindMobile(etMobileBindNewNumber.getText().toString().trim(), code);
                break;
        }
    }

    @Override
    public void getVerifycodeSuccess(VerifycodeBean value) {

    }

    @Override
    public void getVerifycodeError(int error) {

    }

    @Override
    public void bindMobileSuccess(MobileBindBean value) {
        // The saved number is whatever the input holds when the result arrives, and it becomes
        // phoneOld the next time this screen opens.
        String phone = etMobileBindNewNumber.getText().toString().trim();
        PreferenceUtil.putPreference(mBaseContext, "phonenumber", phone);
        ToastUtils.showToast(mBaseContext, "绑定成功");
        EventBus.getDefault().post(new BindPhoneEvent(0));
        finish();

    }

    @Override
    public void bindMobileError(int error) {

    }

    @Override
    public void checkBindPhoneError(String error) {

    }

    @Override
    public void checkBindPhoneSuccess(CheckBindMobileBean value) {
        String isBind = value.getIsbind();
        // Only the exact string "0" counts as unbound. Any other value, null included, shows the
        // already-bound message and leaves the button usable.
        if ("0".equals(isBind)) {
            btnMobileBindGetCode.setEnabled(false);
            btnMobileBindGetCode.setBackgroundResource(R.drawable.shape_btn_send_enable);
            mTimer.start();
            presenter.getVerifycodeFromService(etMobileBindNewNumber.getText().toString().trim());
        } else {
            ToastUtils.showToast(mBaseContext, "该手机已绑定");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is gone.
        mTimer.cancel();
    }
}
