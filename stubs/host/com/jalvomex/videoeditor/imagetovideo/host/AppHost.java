// Stand-in for a device's launcher: starts the app under Robolectric (the app's host here) as a
// user does, waits out the splash and shows the tab screen it opens.
package com.jalvomex.videoeditor.imagetovideo.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/** Run with: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        if (launcher == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        launch.setClassName(app, launcher.activityInfo.name);
        // the user has allowed storage access, which the start waits for
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(activityClass(launcher.activityInfo.name), launch).setup();

        // Unlike on a device, the two seconds pass on Robolectric's virtual clock, so the splash's
        // delayed main-thread work runs at once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException("the start screen opened nothing after 2 s");
        }
        // Robolectric only records the intent the splash started and does not open that screen the
        // way a device would, so it is built here from that intent.
        Activity screen = Robolectric.buildActivity(
                activityClass(next.getComponent().getClassName()), next).setup().get();

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.dev_tabs)).getChildAt(0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(((TextView) tabs.getChildAt(i)).getText());
        }
        System.out.println("Tabs: " + names);
    }

    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return Class.forName(name).asSubclass(Activity.class);
    }
}
