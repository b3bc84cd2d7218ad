/*
 * Tests the points page, reached by swiping right twice from the My page where a new user lands.
 * The tests cover its overview texts, the seven-day measuring list, signing in, sharing, and the
 * three web screens it opens. JUnit makes one instance per test method, so every test gets its own
 * KashouStart, shared by pointsPage and the test's later steps. The text overloads read a
 * TextView's text from an activity or a dialog. webPage fetches the URL the web screen last
 * loaded, so that the page body can be matched.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.Weighing;
import com.galrotia.cashou.activity.detection.detectiondetailmvp.view.DetectionDataActivity;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.common.base.KaShouTwoWebActivity;
import com.galrotia.cashou.common.base.KaShouWebActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The points page (main page 1), for a new user who lands on the My page. */
@RunWith(RobolectricTestRunner.class)
public class IntegraFragmentTest {

    /**
     * Runs once for the class, before any test calls begin.
     */
    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /**
     * This start is new for each test, and pointsPage must run before any start.does call in that
     * test.
     */
    private final KashouStart start = new KashouStart();

    /** A new user on the main screen's My page, then two pages to the left: the points page. */
    private Activity pointsPage(String mobile) throws Exception {
        start.begin();
        NewUser.onMainScreen(start, mobile);
        // Two right swipes from the My page reach the points page, and a wait comes last, before
        // the caller reads the page.
        return start.does("swipe right", "swipe right", "wait");
    }

    /**
     * There are two overloads because Activity and Dialog share no supertype that declares
     * findViewById.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The page the web screen shows, as the server stand-in serves it. */
    private static String webPage(Activity a) throws Exception {
        // Only the URL that the shadow recorded is used. It is opened with java.net.URL and the
        // body is read as UTF-8. The URL goes first, so an assertion message shows both.
        String url = shadowOf((WebView) a.findViewById(R.id.cwv_cashou)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return url + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void overviewShowsScoreSignStateAndTheDaysOfMeasuring() throws Exception {
        Activity top = pointsPage("13820000101");
        assertEquals("积分", text(top, R.id.tv_simple_option_title));
        // A new user starts with 50 points and 0 signed days.
        assertEquals("积分50分", text(top, R.id.tv_integral_score));
        assertEquals("点击签到 +5积分", text(top, R.id.tv_sign));
        assertEquals("已连续签到0天", text(top, R.id.tv_sign_days));
        assertEquals("连续签到7天以上,将额外获得20积分", text(top, R.id.tv_sign_counts));
        assertEquals("点击分享 +10积分", text(top, R.id.tv_share_for_integral));
        RecyclerView days = (RecyclerView) top.findViewById(R.id.cyv_kashou_integral);
        // There are seven day items. findViewById returns the first tv_item_days in the tree,
        // which belongs to day 1.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("连续评测1天", text(top, R.id.tv_item_days));
        // nothing measured yet: day 1 is today's and leads to the measurement
        top = start.does("click tv_goto_detection");
        // The measuring button returns to MainActivity on its 检测 page instead of opening a new
        // screen.
        assertTrue(top instanceof MainActivity);
        assertEquals("检测", text(top, R.id.tv_simple_option_title));
    }

    @Test
    public void aLaterDaysButtonLeadsNowhereInAHolderOfTodays() throws Exception {
        Activity top = pointsPage("13820000107");
        RecyclerView days = (RecyclerView) top.findViewById(R.id.cyv_kashou_integral);
        // dragged on to day 7 with no holders kept aside (as where fewer days fit the screen): the
        // holders of the first days, today's among them, show the last ones
        days.setItemViewCacheSize(0);
        // Six scrolls, each one item wide, move from day 1 to day 7. With a cache size of 0,
        // holders that leave the screen are recycled straight into later positions.
        for (int step = 0; step < 6; step++) {
            days.scrollBy(days.getChildAt(0).getWidth(), 0);
        }
        // Positions 1 to 6 are days 2 to 7. Only positions with a laid-out holder are clicked,
        // because findViewHolderForAdapterPosition returns null for the others.
        for (int position = 1; position < 7; position++) {
            RecyclerView.ViewHolder day = days.findViewHolderForAdapterPosition(position);
            if (day != null) {
                day.itemView.findViewById(R.id.tv_goto_detection).performClick();
            }
        }
        // No later day's button may navigate: after wait 1 the top screen still carries the points
        // title 积分.
        assertEquals("积分", text(start.does("wait 1"), R.id.tv_simple_option_title));
    }

    @Test
    public void signInShowsItsDialogAndASecondSignInTheSameDayIsRefused() throws Exception {
        pointsPage("13820000102");
        // the user looks at the circle and the My page first: the points page's view comes back
        start.does("swipe", "swipe");
        // There are two sign-in clicks in a row. The first succeeds and opens the dialog, and the
        // second only shows the already-signed toast, so the dialog checked below comes from the
        // first click.
        Activity top = start.does("swipe right", "swipe right", "click tv_sign", "click tv_sign", "wait");
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已连续签到1天", text(dialog, R.id.tv_dialog_make_sure_content1));
        assertEquals("获得5分", text(dialog, R.id.tv_dialog_make_sure_content2));
        // Confirming the dialog updates the page in place: 50 + 5 gives 55, and the sign button is
        // disabled.
        top = start.does("click tv_sure");
        assertEquals("积分55分", text(top, R.id.tv_integral_score));
        assertEquals("已签到", text(top, R.id.tv_sign));
        assertFalse(top.findViewById(R.id.tv_sign).isEnabled());
        // opened again the same day, the page shows the server's sign state
        top = start.does("start .activity.personalcontent.kashouintegralmvp.view.IntegralActivity", "wait");
        assertEquals("已签到", text(top, R.id.tv_sign));
        assertFalse(top.findViewById(R.id.tv_sign).isEnabled());
        assertEquals("积分55分", text(top, R.id.tv_integral_score));
    }

    @Test
    public void shareAsksForAMeasurementFirstThenLeadsToTodaysResult() throws Exception {
        pointsPage("13820000103");
        start.does("click tv_share_for_integral");
        // Without a measurement the dialog offers only its confirm button, because tv_cancel is
        // GONE.
        assertEquals("亲，先要进行评测之后，才能分享哦～", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_make_sure_content));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getVisibility());
        Activity top = start.does("click 知道了");
        assertEquals("检测", text(top, R.id.tv_simple_option_title));
        // measured on the detection page, next door to the points page, which stays as it was built
        Weighing.tf(start, 60);
        // Weighing.tf records a measurement of 60. One swipe then returns to the points page for
        // the second share attempt.
        start.does("swipe", "click tv_share_for_integral");
        assertEquals("为了保证您能正常的获得分享奖励积分，分享成功后，请返回卡瘦app。",
                text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_make_sure_content));
        top = start.does("click tv_sure");
        assertTrue(top instanceof DetectionDataActivity);
        // The share flag comes through as an intent extra. The false passed here is only the
        // default returned if the extra were absent.
        assertTrue(top.getIntent().getBooleanExtra("isShare", false));
    }

    @Test
    public void theShopOpensThroughTheAutoLoginUrl() throws Exception {
        pointsPage("13820000104");
        // iv_conversion_money opens the shop in KaShouWebActivity. The page must show the user's
        // 50 points inside a tag, matched as >50<.
        Activity top = start.does("click iv_conversion_money", "wait");
        assertTrue(top instanceof KaShouWebActivity);
        assertEquals("商品兑换", text(top, R.id.tv_simple_option_title));
        String page = webPage(top);
        assertTrue(page, page.contains("app/shop.html") && page.contains("积分商城") && page.contains(">50<"));
    }

    @Test
    public void pointsToPhoneCreditOpenTheSecondWebScreen() throws Exception {
        pointsPage("13820000105");
        // iv_exchange_goods opens KaShouTwoWebActivity instead, on the bill page, with the same 50
        // points.
        Activity top = start.does("click iv_exchange_goods", "wait");
        assertTrue(top instanceof KaShouTwoWebActivity);
        assertEquals("商品话费", text(top, R.id.tv_simple_option_title));
        String page = webPage(top);
        assertTrue(page, page.contains("app/bill.html") && page.contains("积分兑换话费") && page.contains(">50<"));
    }

    @Test
    public void theRulesPageOpensFromTheTitleBar() throws Exception {
        pointsPage("13820000106");
        // The title bar's 积分说明 link opens the rules page, which must list the daily sign-in reward
        // of +5.
        Activity top = start.does("click 积分说明", "wait");
        assertTrue(top instanceof KaShouWebActivity);
        assertEquals("积分说明", text(top, R.id.tv_simple_option_title));
        String page = webPage(top);
        assertTrue(page, page.contains("shuoming.html") && page.contains("每日签到 +5 积分"));
    }
}
