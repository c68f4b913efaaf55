package funn.first.ads;

import android.content.Intent;

import com.jalvomex.videoeditor.imagetovideo.permission.PermissionHelper;
import com.jalvomex.videoeditor.imagetovideo.tabtool.dev_TabActionActivity;

class TabOpenTask implements Runnable {
    final dev_SplashActivity activity;

    TabOpenTask(dev_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The tab screen reads media storage, so it waits for that access; a splash left with
        // Back opens nothing.
        if (activity.isFinishing() || !new PermissionHelper(activity).checkWriteStoragePermission())
            return;
        Intent nextScreen = new Intent(activity, dev_TabActionActivity.class);
        nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(nextScreen);
        // Finishing the splash keeps Back on the tab screen from returning here.
        activity.finish();
    }
}
