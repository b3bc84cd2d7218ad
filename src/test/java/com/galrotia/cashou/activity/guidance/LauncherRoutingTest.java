/*
 * Checks how the launcher activity routes. launch builds the guide as if from the home screen and
 * lets the main looper run. If the guide started another screen, launch asserts the guide is
 * finishing and opens that screen through open, so errors in creating it fail the test. The first
 * test walks the two guide pages to their go button. The second writes the first-launch flag and
 * the login state through PreferenceUtil, then expects Main when logged in and Login when logged
 * out.
 */
package com.galrotia.cashou.activity.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.login.loginmvp.view.LoginActivity;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the guide once, then routes by the login state. */
@RunWith(RobolectricTestRunner.class)
public class LauncherRoutingTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /**
     * Uses an ACTION_MAIN intent with CATEGORY_LAUNCHER, as a launch from the home screen would.
     * The looper is idled so any start posted to the main thread has run before the check. Returns
     * null when no screen was started.
     */
    private Intent launch() {
        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        if (next != null) {
            assertTrue(guide.isFinishing());
            open(next);
        }
        return next;
    }

    /** Opens the started screen as Android would: it must come up without an exception. */
    private void open(Intent next) {
        try {
            // Builds and sets up the started class with that same intent, so the screen reads the
            // same extras. The class comes from the intent's component name, and a missing class
            // becomes an assertion failure.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        // Built without a launch intent. On a fresh install the guide shows its pager and starts
        // nothing.
        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        assertNotNull(guide.findViewById(R.id.vp_guidance));
        assertNull(shadowOf(guide).getNextStartedActivity());
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guidance);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        // Only the visible page's go button is clicked, since the pager may hold both pages as
        // children.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View go = pages.getChildAt(i).findViewById(R.id.btn_goto_mainpage);
            if (go.getVisibility() == View.VISIBLE) go.performClick();
        }
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        open(next);
        // the guide shows once: the next launch goes straight on
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensMainWhenLoggedIn() {
        // Setting FIRSTLANCH to true marks the guide as seen, so the routing depends only on
        // LOGINSTATE.
        PreferenceUtil.putPreferenceBoolean(RuntimeEnvironment.getApplication(), AppConstants.FIRSTLANCH, true);
        PreferenceUtil.putIntPreference(RuntimeEnvironment.getApplication(), AppConstants.LOGINSTATE, AppConstants.LOGINONLINE);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // Each launch builds a new guide, so the changed login state is read again.
        PreferenceUtil.putIntPreference(RuntimeEnvironment.getApplication(), AppConstants.LOGINSTATE, AppConstants.LOGINOFFLINE);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
