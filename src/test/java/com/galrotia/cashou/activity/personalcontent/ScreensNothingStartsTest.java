/*
 * Starts three screens directly by class name through KashouStart steps and checks that each
 * works: the points screen and its rules link, the money conversion screen with its dialog,
 * six-item list and rules screen, and the advice web screen with its script bridge. The server
 * side is set up once per class in serve. The single test then logs a new user onto the main
 * screen and chains step strings, and each pair of back steps leaves the screens opened before the
 * next start.
 */
package com.galrotia.cashou.activity.personalcontent;

import static com.galrotia.cashou.NewUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.personalcontent.advicemvp.view.AdviceTestActivity;
import com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.view.ConversionMoneyActivity;
import com.galrotia.cashou.common.base.KaShouWebActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The screens nothing starts, each working when started. */
@RunWith(RobolectricTestRunner.class)
public class ScreensNothingStartsTest {

    /**
     * Runs once for the whole class, before any test calls begin or does.
     */
    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void eachScreenWorksWhenStarted() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        // The number given to NewUser.onMainScreen differs in every test class shown here. Each
        // does call runs its step strings in order and returns the Activity that the test then
        // treats as the top screen.
        NewUser.onMainScreen(start, "13820000301");

        // The leading dot makes the class name relative to the app package, as the imported
        // ConversionMoneyActivity's full name shows.
        Activity top = start.does("start .activity.personalcontent.kashouintegralmvp.view.IntegralActivity", "wait");
        assertEquals("卡瘦积分", text(top, R.id.tv_simple_option_title));
        assertEquals("积分50分", text(top, R.id.tv_integral_score));
        assertTrue(start.does("click 积分说明") instanceof KaShouWebActivity);

        top = start.does("back", "back", "start .activity.personalcontent.conversionmoneymvp.view.ConversionMoneyActivity");
        assertTrue(top instanceof ConversionMoneyActivity);
        // The conversion screen opens with a dialog already up, and its 确定 button is clicked first
        // in the next step list, before the rules link is tapped.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(6, ((RecyclerView) top.findViewById(R.id.rcy_red_package)).getAdapter().getItemCount());
        top = start.does("click 确定", "click 体现说明");
        // ConversionMoneyRuleActivity shares this test's package, so it needs no import. Its title
        // reads 积分说明 although the link tapped reads 体现说明.
        assertTrue(top instanceof ConversionMoneyRuleActivity);
        assertEquals("积分说明", text(top, R.id.tv_simple_option_title));

        top = start.does("back", "back", "start .activity.personalcontent.advicemvp.view.AdviceTestActivity");
        assertTrue(top instanceof AdviceTestActivity);
        // Both sides of the bridge are checked: the Java object registered under adviceObj, and
        // the asset page's call to adviceObj.subitAdvice(.
        ShadowWebView web = shadowOf((android.webkit.WebView) top.findViewById(R.id.cwb_test));
        assertEquals("file:///android_asset/www/html/evaluate.html", web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("adviceObj"));
        // The page is read straight from the app's assets, because Robolectric's WebView records
        // the loaded URL without running the page.
        try (InputStream page = top.getAssets().open("www/html/evaluate.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("adviceObj.subitAdvice("));
        }
    }
}
