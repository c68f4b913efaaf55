/*
 * Checks the launcher splash. The manifest's launcher entry resolves to it, it requests
 * permissions at once, and it starts the tab screen and finishes after about two seconds, but only
 * once storage access is granted. Started intents are read from the shadow application, and the
 * permission requests are drained before the timing checks, so a null afterwards means no screen
 * was started. The second test also shows that leaving the splash with Back cancels the pending
 * start.
 */
package funn.first.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.permission.PermissionHelper;
import com.jalvomex.videoeditor.imagetovideo.tabtool.dev_TabActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher's splash opens the tab screen after two seconds. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherOpensTabScreenAfterTwoSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(dev_SplashActivity.class.getName(), launcher.activityInfo.name);

        // storage access allowed at an earlier start
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // t0 is taken before the splash is built, so the delay is measured from its start however
        // long setup takes.
        long t0 = SystemClock.uptimeMillis();
        dev_SplashActivity splash = Robolectric.buildActivity(dev_SplashActivity.class, launch).setup().get();
        TextView name = (TextView) splash.findViewById(R.id.appname);
        assertNotNull(name.getTypeface());
        assertNotNull(name.getAnimation());

        // the splash asks for its permissions without waiting for the answers
        Intent asked;
        int requests = 0;
        // Each permission request shows up as a started activity with the platform's request
        // action, and all of them are drained here.
        while ((asked = shadowOf(app).getNextStartedActivity()) != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
            requests++;
        }
        assertTrue(requests > 0);

        // Idles to 1900 ms after t0, and nothing may start yet; the next 200 ms reach 2100 ms,
        // which brackets the two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t0 + 1900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(dev_TabActionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The tab screen reads storage: it waits for that access, and a splash left with Back opens nothing. */
    @Test
    public void tabScreenWaitsForStorageAccessAndNotForALeftSplash() {
        Application app = RuntimeEnvironment.getApplication();
        dev_SplashActivity splash = Robolectric.buildActivity(dev_SplashActivity.class).setup().get();
        List<String> requested = new ArrayList<String>();
        // Collects every requested permission name from all request intents, since the storage
        // permission may come in any of them.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            requested.addAll(Arrays.asList(i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        }
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertTrue(requested.contains(asked[0]));
        // Three seconds outlast the two-second delay, yet without access nothing starts and the
        // splash stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(app).grantPermissions(asked);
        // Delivers the grant as the system would, with the request code from PermissionHelper.
        splash.onRequestPermissionsResult(PermissionHelper.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dev_TabActionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Storage access is already granted at this point, so only the Back press keeps this
        // second splash from opening the tab screen.
        Robolectric.buildActivity(dev_SplashActivity.class).setup().get().onBackPressed();
        // Its permission requests are cleared, so the null below can only mean that no tab screen
        // was started.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
