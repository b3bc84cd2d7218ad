package com.galrotia.cashou.activity.personalcontent.personalinfomvp.view;

import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.StrictMode;
import android.widget.NumberPicker;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

/** The personal info edited from My page, and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /** The stored profile is shown, the wheel opens on the stored age, a save keeps the rest. */
    @Test
    public void editPersonalInfo() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000041", AppConstants.TONGFANG, "1990-01-01", false);
        Activity top = start.does("click lly_person_info", "click lly_personal_broth_date");
        NumberPicker year = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.lpv_year);
        assertEquals("1990", year.getDisplayedValues()[year.getValue()]);
        start.does("click tv_cancel", "type et_nike_name 小红", "click lly_personal_hight", "click 172",
                "click btn_submit_userinfo", "wait");
        top = start.does("click lly_person_info");
        assertEquals("小红", text(top, R.id.et_nike_name));
        assertEquals("女", text(top, R.id.tv_sex_result));
        assertEquals("1990-01-01", text(top, R.id.tv_brith_day_result));
        assertEquals("172", text(top, R.id.tv_height_result));
        assertTrue(start.does("back") instanceof MainActivity);
        assertEquals("小红", text(start.does("wait"), R.id.tv_user_name));
    }

    /** A day turned on the wheel stays when the month is turned after it. */
    @Test
    public void theDayStaysWhenTheMonthTurns() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000043");
        start.does("click lly_person_info", "click lly_personal_broth_date", "turn lpv_day 15", "turn lpv_month 2");
        NumberPicker day = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.lpv_day);
        assertEquals("15", day.getDisplayedValues()[day.getValue()]);
        Activity top = start.does("click tv_sure");
        assertTrue(text(top, R.id.tv_brith_day_result).endsWith("-02-15"));
    }

    /** A gallery picture, cropped, goes up to the server and becomes the avatar. */
    @Test
    public void changeTheAvatar() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000042");
        String url = newAvatar(start, "tv_select_pic");
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /** The camera's photo goes to the crop app as Android 7.0 and later allow, through the FileProvider. */
    @Test
    public void theCameraPhotoIsCropped() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13810000044");
        // as a device does for an app that targets 7.0 or later: a file Uri given to another app throws
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            newAvatar(start, "tv_camera");
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    /** From the main screen: a picture from the source tapped (gallery or camera), cropped, sent up; its URL. */
    private static String newAvatar(KashouStart start, String source) throws Exception {
        String picture = "src/main/res/mipmap-xhdpi/img_invite_frient.png";
        Activity top = start.does("click lly_person_info", "click my_page_rcv_head_img", "click " + source,
                "pick " + picture, "pick " + picture, "wait");
        String url = PreferenceUtil.getPreference(top, AppConstants.HEADiMGURL);
        assertTrue(url, url.endsWith("photo.jpg"));
        return url;
    }
}
