/*
 * Click handler that reads the viewer activity's mediaPath on each click and starts a view intent
 * for that file from the activity.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Plays the viewer's audio file in the system player.
 */
class AudioClickListener implements View.OnClickListener {
    final dev_GifViewerActivity activity;

    AudioClickListener(dev_GifViewerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(activity.mediaPath)), "audio/*");
        activity.startActivity(intent);
    }
}
