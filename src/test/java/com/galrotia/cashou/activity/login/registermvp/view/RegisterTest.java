/*
 * Registers new users by driving the app with KashouStart's scripted steps (swipes, clicks,
 * typing, waits) against the server that serve starts once for the whole class. onRegister brings
 * a fresh start to the register screen and asks for a code, and each test goes on from the screen
 * it leaves. One test follows the countdown and a successful registration to the personal info.
 * The other walks through the toasts that refuse a bad number, a wrong code, a number changed
 * after the code was sent, and a short password.
 */
package com.galrotia.cashou.activity.login.registermvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.view.PersonalInfoActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering, and the register checks it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /**
     * Starts the app, skips the guide with a swipe, goes from the main-page button through the
     * login screen to the register screen, types the number and taps send. The final wait lets the
     * code request answer before the caller reads the screen, and the returned top activity is the
     * register screen that the caller keeps using.
     */
    private static Activity onRegister(KashouStart start, String mobile) throws Exception {
        start.begin();
        return start.does("swipe", "click btn_goto_mainpage", "click tv_login_button",
                "type et_phonenum " + mobile, "click btn_send_msg", "wait");
    }

    /** The code is sent with a countdown; a new user lands on the personal info. */
    @Test
    public void register() throws Exception {
        KashouStart start = new KashouStart();
        TextView send = (TextView) onRegister(start, "13810000021").findViewById(R.id.btn_send_msg);
        // Right after sending, the button shows a 120-second countdown and is disabled.
        assertEquals("重新发送(120)", send.getText().toString());
        assertFalse(send.isEnabled());
        // One simulated second later it reads 119, so the label counts down by one for each second
        // waited.
        start.does("wait 1");
        assertEquals("重新发送(119)", send.getText().toString());
        // The sms step fills the code field with the code sent to this number, and a six-digit
        // password passes the length check, so the registration succeeds.
        Activity top = start.does("sms et_validatenum 13810000021", "type et_password 123456", "click btn_regist", "wait");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(top instanceof PersonalInfoActivity);
        assertEquals("(完善个人信息奖励50积分)", ((TextView) top.findViewById(R.id.tv_hint2)).getText().toString());
        // Left unsaved, the profile is incomplete: logging in by phone leads to the personal info again.
        start.does("back");
        // The app is started again after backing out of the unsaved personal info. It opens on the
        // main screen, which is why the My tab is clicked without the guide swipe.
        start.begin();
        top = start.does("click 我的", "click lly_exit_account", "click tv_sure", "wait",
                "type phonenum 13810000021", "type password 123456", "click login_button", "wait");
        // The profile was never saved, so the phone login routes back to the personal info instead
        // of the main screen.
        assertTrue(top instanceof PersonalInfoActivity);
    }

    /** The number's format, the code the server sent, the number it was sent to, the password. */
    @Test
    public void registerChecksTheNumberCodeAndPassword() throws Exception {
        KashouStart start = new KashouStart();
        // A nine-digit number is refused on its format before any code is requested.
        onRegister(start, "138100000");
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        // A real code is requested for 13810000022, but a different five-digit value is typed, so
        // registration answers with a code error.
        start.does("type et_phonenum 13810000022", "click btn_send_msg", "wait",
                "type et_validatenum 00000", "type et_password 123456", "click btn_regist");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The right code is filled, then the number is changed, so the code no longer belongs to
        // the number on screen.
        start.does("sms et_validatenum 13810000022", "type et_phonenum 13810000023", "click btn_regist");
        assertEquals("手机号码已修改，请重新申请验证码！", ShadowToast.getTextOfLatestToast());
        // With the number restored and the code kept, a five-character password falls below the 6
        // to 12 range, and the screen stays on register.
        Activity top = start.does("type et_phonenum 13810000022", "type et_password 12345", "click btn_regist", "wait");
        assertEquals("请输入6~12位密码", ShadowToast.getTextOfLatestToast());
        assertTrue(top instanceof RegisterActivity);
    }
}
