package com.galrotia.cashou;

import android.app.Activity;
import android.widget.TextView;

import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.stubs.start.KashouStart;

/**
 * Shared test helper: a new user, through the screens from the launcher, as a person does it.
 * The guide, registration (password 123456), then the personal info (nickname "u" and the number's
 * last four digits, sex, birthday on the wheels, height 170, the scale) saved, on MainActivity.
 */
public final class NewUser {
    public static final String PASSWORD = "123456";

    private NewUser() {
    }

    /** The text a screen's TextView shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A man born 1990-02-28 with the TF scale. */
    public static Activity onMainScreen(KashouStart start, String mobile) throws Exception {
        return onMainScreen(start, mobile, AppConstants.TONGFANG, "1990-02-28", true);
    }

    /**
     * @param scale    AppConstants.TONGFANG (TF, 清华同方) or AppConstants.QINGNIU (QN, 云康宝)
     * @param birthday yyyy-MM-dd, within the last hundred years
     * @return the top screen afterwards, MainActivity
     */
    public static Activity onMainScreen(KashouStart start, String mobile, int scale, String birthday, boolean male)
            throws Exception {
        String[] date = birthday.split("-");
        return start.does("swipe", "click btn_goto_mainpage", "click tv_login_button",
                "type et_phonenum " + mobile, "click btn_send_msg", "wait", "sms et_validatenum " + mobile,
                "type et_password " + PASSWORD, "click btn_regist", "wait",
                "type et_nike_name u" + mobile.substring(mobile.length() - 4),
                "click lly_personal_sex", "click " + (male ? "男" : "女"),
                "click lly_personal_broth_date", "turn lpv_year " + date[0],
                "turn lpv_month " + Integer.parseInt(date[1]), "turn lpv_day " + Integer.parseInt(date[2]),
                "click tv_sure", "click lly_personal_hight", "click 170",
                "click lly_hardware_type", "click " + (scale == AppConstants.QINGNIU ? "云康宝" : "清华同方"),
                "click btn_submit_userinfo", "wait");
    }
}
