/*
 * Exercises the My page's menu entries for a new user, each test on its own number: choosing the
 * scale, inviting friends, the About screen and its call permission, and the common problems.
 * onMyPage returns a KashouStart already on the My page. Each test then taps through with does and
 * reads the outcome from toasts, dialogs, ShareSDK log lines, the clipboard, permission requests
 * or the WebView's URL, using Robolectric's shadows.
 */
package com.galrotia.cashou.activity.personalcontent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.activity.main.adapter.MainViewPageAdapter;
import com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.view.DetectionQnFragment;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The scale hardware, inviting friends, About and the common problems, from My page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalContentTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /**
     * Starts the app and lets NewUser.onMainScreen bring a new user onto the main screen, then
     * returns the start so a test can chain its steps.
     */
    private static KashouStart onMyPage(String mobile) throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, mobile);
        return start;
    }

    /** The main screen is rebuilt with the QN detection page. */
    @Test
    public void chooseTheScaleHardware() throws Exception {
        KashouStart start = onMyPage("13810000071");
        // The main screen is kept after a wait so that it can be compared with the one opened
        // after saving.
        Activity main = start.does("wait");
        Activity top = start.does("click lly_hardware_manage");
        // The TF button is checked before any choice is made.
        assertTrue(((CompoundButton) top.findViewById(R.id.rbtn_hardware_manage_tf)).isChecked());
        // Picking QN and confirming saves the choice, and after the wait the main screen is on top
        // again.
        top = start.does("click lly_hardware_manage_qn", "click 确定", "wait");
        assertEquals("保存", ShadowToast.getTextOfLatestToast());
        // A new MainActivity replaces the old one, which is finishing, so the pages are built
        // anew.
        assertTrue(top instanceof MainActivity && main.isFinishing());
        assertNotSame(main, top);
        ViewPager pages = (ViewPager) top.findViewById(R.id.nvp_main);
        // Page 0 of the new main screen is now the QN detection page.
        assertTrue(((MainViewPageAdapter) pages.getAdapter()).getItem(0) instanceof DetectionQnFragment);
    }

    /** The invitation picture goes to WeChat. */
    @Test
    public void inviteFriends() throws Exception {
        onMyPage("13810000072").does("click lly_invite_frient", "click tv_share_to_friend", "click 微信好友");
        // ShareSDK reports the share in its log. The messages are joined, checked for a WeChat
        // share with shareType=2, and the joined text is the failure message.
        String shared = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
            shared += item.msg;
        }
        assertTrue(shared, shared.contains("Wechat shares") && shared.contains("shareType=2"));
    }

    /** About: the version, a text copied, the call asked for first. */
    @Test
    public void about() throws Exception {
        KashouStart start = onMyPage("13810000073");
        Activity about = start.does("click lly_about_kashow", "click tv_office_public");
        // Opening About and tapping the public account text also copies that text, which is why
        // the toast is checked next.
        assertTrue(((TextView) about.findViewById(R.id.tv_version_name)).getText().toString().startsWith("卡瘦"));
        assertEquals("复制文本成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the label's text with its surrounding spaces trimmed.
        assertEquals(((TextView) about.findViewById(R.id.tv_office_public)).getText().toString().trim(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        start.does("click tv_office_phone");
        // Tapping the phone first asks for agreement in a dialog before any call.
        assertEquals("卡瘦请求呼叫电话，是否同意", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_dialog_make_sure_content)).getText().toString());
    }

    /** About: once the call was declined, a tap on the phone asks for the permission again. */
    @Test
    public void theCallIsAskedForAgainAfterADecline() throws Exception {
        KashouStart start = onMyPage("13810000075");
        Activity about = start.does("click lly_about_kashow");
        // The permission is denied and its rationale flagged, so the app takes its path for a call
        // that was declined before.
        shadowOf(about.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(about.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        // Agreeing in the dialog leads to a toast asking for authorisation.
        start.does("click tv_office_phone", "click tv_sure");
        assertEquals("请授权！", ShadowToast.getTextOfLatestToast());
        // The permission request is made again, and it asks for CALL_PHONE alone.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(about).getLastRequestedPermission().requestedPermissions);
    }

    /** The common problems page comes from the server. */
    @Test
    public void commonProblems() throws Exception {
        Activity top = onMyPage("13810000074").does("click lly_problem_usual", "wait");
        // The WebView's last loaded URL is checked by its page name, with the URL as the failure
        // message.
        String url = shadowOf((WebView) top.findViewById(R.id.wv_problem_usuall)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("changjianwenti.html"));
    }
}
