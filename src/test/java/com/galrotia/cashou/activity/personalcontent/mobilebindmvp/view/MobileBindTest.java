/*
 * Changes the bound phone number from the account screen. A code is requested for the new number,
 * a wrong code is refused with a toast, and the code actually sent is entered. The user then logs
 * out and logs back in with the new number. The second test has the register screen request
 * another code for the same number before the first code is used, and expects the bind to be
 * refused.
 */
package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The phone number is changed with a code sent to the new one, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class MobileBindTest {

    /**
     * Runs once for the class, before any test calls begin.
     */
    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void changeThePhoneNumber() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000051");
        Activity top = start.does("click lly_account_manage");
        assertEquals("当前绑定的手机号：13810000051",
                ((TextView) top.findViewById(R.id.tv_mobile_bind_old_number)).getText().toString());
        // 00000 is typed as the wrong code. The sms step that follows fills the code field with
        // the code sent to 13810000052.
        start.does("type et_mobile_bind_new_number 13810000052", "click btn_mobile_bind_get_code", "wait",
                "type et_mobile_bind_code 00000", "click btn_mobile_bind_complete");
        assertEquals("请验证码错误！", ShadowToast.getTextOfLatestToast());
        top = start.does("sms et_mobile_bind_code 13810000052", "click btn_mobile_bind_complete", "wait");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Logout is confirmed with tv_sure. The login uses the new number with NewUser.PASSWORD,
        // so the new number must now reach the same account.
        top = start.does("click lly_exit_account", "click tv_sure", "wait",
                "type phonenum 13810000052", "type password " + NewUser.PASSWORD, "click login_button", "wait");
        assertTrue(top instanceof MainActivity);
    }

    /** The server's refusal of the bind is told (here the code was sent again meanwhile). */
    @Test
    public void aRefusedBindIsTold() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000053");
        start.does("click lly_account_manage", "type et_mobile_bind_new_number 13810000054",
                "click btn_mobile_bind_get_code", "wait");
        // The code sent for the bind is read from a system property named after the number, before
        // the register screen requests another code.
        String first = System.getProperty("kashou.sms.13810000054");
        start.does("start .activity.login.registermvp.view.RegisterActivity", "type et_phonenum 13810000054",
                "click btn_send_msg", "wait", "back",
                "type et_mobile_bind_code " + first, "click btn_mobile_bind_complete", "wait");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
