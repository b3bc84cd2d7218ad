package com.galrotia.cashou.activity.friendcyc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrotia.cashou.stubs.start.KashouStart;

/** Test helper of the friend-circle tests: steps a person takes there, and what a screen shows. */
public final class FeedSteps {

    private FeedSteps() {
    }

    /** From the circle page: a text post published; the app takes the next one 6 s later. */
    public static void publish(KashouStart start, String text) throws Exception {
        start.does("click iv_simple_option_right", "click iv_friendcyc_selet_article",
                "type et_friend_cyc_article_publish_context " + text, "click tv_friend_cyc_article_publish_finish",
                "wait", "wait 6");
    }

    /**
     * From the My page: logged out, another person registers on this phone and, the profile left
     * for later, opens the app again at the circle page.
     */
    public static Activity otherPersonOnTheCircle(KashouStart start, String mobile) throws Exception {
        return start.does("click lly_exit_account", "click tv_sure", "wait", "click tv_login_button",
                "type et_phonenum " + mobile, "click btn_send_msg", "wait", "sms et_validatenum " + mobile,
                "type et_password 123456", "click btn_regist", "wait",
                "start com.galrotia.cashou.activity.guidance.GuidanceActivity", "swipe", "click btn_goto_mainpage",
                "swipe right", "wait");
    }

    /** The text is shown in the view or below it. */
    public static boolean shows(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
