/*
 * Checks the My page reached in two ways. In one, a WeChat user completes the personal info and
 * then binds a phone from the page's hint. In the other, a phone user logs out through the confirm
 * dialog. Both tests use the start field, which JUnit creates anew with each test instance.
 */
package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.view;

import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.login.loginmvp.view.LoginActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The My page (main page 3), where a new user lands after the personal info. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    private final KashouStart start = new KashouStart();

    @Test
    public void theHeaderShowsTheUserAndHidesTheBindPhoneHintOnceBound() throws Exception {
        start.begin();
        // Logs in by WeChat as Wei, sets sex, confirms the birth date as offered, picks height 170
        // and submits. The new user then lands on the My page.
        Activity top = start.does("swipe", "click btn_goto_mainpage", "wechat wx0201 Wei f", "click iv_weixin_login",
                "wait", "click lly_personal_sex", "click 女", "click lly_personal_broth_date", "click tv_sure",
                "click lly_personal_hight", "click 170", "click btn_submit_userinfo", "wait");
        assertEquals("我的", text(top, R.id.tv_simple_option_title));
        assertEquals("Wei", text(top, R.id.tv_user_name));
        // app/userCenter answered: the loading dialog is gone and the server's avatar replaced the placeholder
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ImageView avatar = (ImageView) top.findViewById(R.id.my_page_rcv_head_img);
        // Comparing constant states tells whether the avatar still comes from the placeholder
        // resource. A different state means the server's picture replaced it.
        assertNotSame(ContextCompat.getDrawable(top, R.mipmap.pic_my_head_not_login).getConstantState(),
                avatar.getDrawable().getConstantState());
        // a WeChat user has no phone; after a look at the points page the hint still leads to binding one
        View hint = top.findViewById(R.id.tv_mypage_bind_phone_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Two swipes right and two left visit the points page and come back before the hint is
        // tapped. The bind screen then requests a code for 13820000201 and completes with the code
        // sent to it.
        start.does("swipe right", "swipe right", "swipe", "swipe", "click tv_mypage_bind_phone_hint",
                "type et_mobile_bind_new_number 13820000201", "click btn_mobile_bind_get_code", "wait",
                "sms et_mobile_bind_code 13820000201", "click btn_mobile_bind_complete", "wait");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The hint view fetched before binding is now hidden, so the page updated its existing
        // view.
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void logOutOpensTheLoginScreen() throws Exception {
        start.begin();
        Activity main = NewUser.onMainScreen(start, "13820000202");
        // Tapping exit opens a confirm dialog instead of logging out at once.
        start.does("click lly_exit_account");
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录", ((TextView) sure.findViewById(R.id.tv_dialog_make_sure_content)).getText().toString());
        // Confirming logs out and opens the login screen.
        Activity top = start.does("click 确定", "wait");
        assertTrue(top instanceof LoginActivity);
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        // The main screen is finishing, so back cannot return to the logged-out page.
        assertTrue(main.isFinishing());
    }
}
