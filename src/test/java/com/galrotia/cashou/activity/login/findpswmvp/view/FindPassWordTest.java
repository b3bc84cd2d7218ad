/*
 * Resets a new user's password with an SMS code, then logs in with the new password. The user logs
 * out from the My page and fills the forgotten-password form, which lands on the main activity.
 * The user then logs out again and logs in through the login form with the new password.
 */
package com.galrotia.cashou.activity.login.findpswmvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The password is reset with an SMS code; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPassWordTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void resetThePassword() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000031");
        // The reset form takes the number, the code that the sms step fills in, and the new
        // password twice. On success the app lands on the main activity with no separate login.
        Activity top = start.does("click lly_exit_account", "click tv_sure", "wait", "click back_password",
                "type et_phonenum 13810000031", "click btn_send_message", "wait", "sms et_validatenum 13810000031",
                "type et_password 654321", "type et_password_check 654321", "click regist_button", "wait");
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(top instanceof MainActivity);
        // the circle page opens; My page is the next
        top = start.does("swipe", "click lly_exit_account", "click tv_sure", "wait",
                "type phonenum 13810000031", "type password 654321", "click login_button", "wait");
        // Typing the new password into the login form also ends on the main activity.
        assertTrue(top instanceof MainActivity);
    }
}
