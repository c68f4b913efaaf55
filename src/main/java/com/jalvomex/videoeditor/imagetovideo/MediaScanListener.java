package com.jalvomex.videoeditor.imagetovideo;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once the output is indexed, posts the result's opening through the activity's handler with the
 * same 2 second delay.
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    MediaScanListener(FfmpegTask task) {
        this.task = task;
    }
    public void onScanCompleted(String path, Uri uri) {
        task.activity.handler.postDelayed(task.activity.openResultRunnable, 2000L);
    }
    final FfmpegTask task;
}
