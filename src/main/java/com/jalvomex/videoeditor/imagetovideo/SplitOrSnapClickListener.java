/*
 * Starts the split or snapshot job: it pauses playback, shows a non-cancelable progress dialog
 * whose text depends on EditorState.action, and runs a new SplitOrSnapTask. The dialog is stored
 * in activity.progressDialog so OpenResultActivityRunnable can close it later.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.ProgressDialog;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import java.util.Objects;

class SplitOrSnapClickListener implements View.OnClickListener {
    final dev_MyVideoViewActivity activity;

    SplitOrSnapClickListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Pausing first freezes the position that the snap branch of SplitOrSnapTask reads, and
        // drops the pending progressUpdater.
        if (this.activity.videoView != null && this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
        }
        // Same "vspilter" test as SplitOrSnapTask, so the message matches the branch the task will
        // take.
        if (EditorState.action.equals("vspilter")) {
            this.activity.progressDialog = new ProgressDialog(this.activity.context);
            this.activity.progressDialog.setMessage("Spilting Video to " + this.activity.splitCount + " Parts...");
            this.activity.progressDialog.setCancelable(false);
            this.activity.progressDialog.show();
        } else {
            // Integer division truncates, so a progress of 12,750 ms reads "12".
            String seconds = (this.activity.seekBar.getProgress() / 1000) + "";
            this.activity.progressDialog = new ProgressDialog(this.activity.context);
            this.activity.progressDialog.setMessage("Snaping image at " + seconds + " Sec... ");
            this.activity.progressDialog.setCancelable(false);
            this.activity.progressDialog.show();
        }
        // A fresh task is made on each click, since an AsyncTask instance executes only once.
        new SplitOrSnapTask(Objects.requireNonNull(this.activity)).execute();
    }
}
