/*
 * Finds the launcher through the package manager's launch intent for this application id, so the
 * test follows the manifest instead of naming SplashActivity itself. It then builds the next
 * screen from the intent the launcher started, checking that this intent alone brings up the scan
 * list.
 */
package com.zennora.passwords.hacker.recovery.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The manifest's launcher, under the manifest's application, opens the scan screen. */
    @Test
    public void launcherOpensScanScreen() throws Exception {
        // Robolectric creates the application class the manifest names, so this checks that
        // MyApplication is the one registered there.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the launcher closed itself right after starting the scan screen.
        assertTrue(splash.isFinishing());
        Activity scan = Robolectric.buildActivity(ScanResultActivity.class, next).setup().get();
        assertNotNull(scan.findViewById(R.id.scan_result_list_view));
    }
}
