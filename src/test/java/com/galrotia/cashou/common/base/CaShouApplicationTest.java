/*
 * Checks the application object under Robolectric. It must be the same object as the static
 * instance and must have an IBle once the main looper has run. It must also track connectivity
 * broadcasts in AppConstants.isNetConnect, showing a toast when no network is active.
 */
package com.galrotia.cashou.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaShouApplicationTest {

    @Test
    public void theApplicationBindsTheBleServiceAndFollowsTheNetwork() {
        CaShouApplication app = (CaShouApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CaShouApplication.getInstance());
        // Idling the main looper runs the work posted during startup before getIBle is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(CaShouApplication.getIBle());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With Robolectric's default active network, the broadcast sets the flag to true.
        assertTrue(AppConstants.isNetConnect);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the next broadcast looks like no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConstants.isNetConnect);
        assertEquals("网络无法连接", ShadowToast.getTextOfLatestToast());
    }
}
