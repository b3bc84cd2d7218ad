package com.galrotia.cashou.activity.login.loginmvp.view;

import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.personalcontent.personalinfomvp.view.PersonalInfoActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in by phone and by WeChat, and the rules they rest on: the login checks and the routing by dataCompletion. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /** A wrong password is refused by the server; the right one opens the main screen. */
    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000011");
        Activity top = start.does("click lly_exit_account", "click tv_sure", "wait",
                "type phonenum 13810000011", "type password 654321", "click login_button", "wait");
        assertTrue(top instanceof LoginActivity);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        top = start.does("type password " + NewUser.PASSWORD, "click login_button", "wait");
        assertTrue(top instanceof MainActivity);
        assertEquals("u0011", text(top, R.id.tv_user_name));
    }

    /** A new WeChat user fills the personal info; once complete, WeChat login opens the main screen. */
    @Test
    public void weChatLogin() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity top = start.does("swipe", "click btn_goto_mainpage", "wechat wx-13810000012 阿花 f",
                "click iv_weixin_login", "wait");
        assertTrue(top instanceof PersonalInfoActivity);
        assertEquals("阿花", text(top, R.id.et_nike_name));
        assertEquals("女", text(top, R.id.tv_sex_result));
        top = start.does("click lly_personal_broth_date", "turn lpv_year 1995", "click tv_sure",
                "click lly_personal_hight", "click 170", "click btn_submit_userinfo", "wait",
                "click lly_exit_account", "click tv_sure", "wait", "click iv_weixin_login", "wait");
        assertTrue(top instanceof MainActivity);
        assertEquals("阿花", text(top, R.id.tv_user_name));
    }

    /** The checks before any request (a harmless mistake each); the screen stays. */
    @Test
    public void loginChecksTheInputFirst() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        start.does("swipe", "click btn_goto_mainpage", "click login_button");
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        start.does("type phonenum 1381000001", "click login_button");
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        Activity top = start.does("type phonenum 13810000013", "type password 12345", "click login_button");
        assertEquals("密码长度不能小于六位", ShadowToast.getTextOfLatestToast());
        assertTrue(top instanceof LoginActivity);
    }
}
