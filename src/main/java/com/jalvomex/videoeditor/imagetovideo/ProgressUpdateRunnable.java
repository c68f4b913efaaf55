/*
 * Keeps the seek bar and elapsed-time text in step with playback by reposting itself every 500 ms
 * while the video plays, and stops when the view is null or playback has stopped.
 */
package com.jalvomex.videoeditor.imagetovideo;

class ProgressUpdateRunnable implements Runnable {
    final dev_MyVideoViewActivity activity;

    ProgressUpdateRunnable(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.videoView == null) {
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
        } else if (this.activity.videoView.isPlaying()) {
            int curPos = this.activity.videoView.getCurrentPosition();
            // Progress is in milliseconds, matching the seek bar max that VideoPreparedListener
            // sets to the duration.
            this.activity.seekBar.setProgress(curPos);
            this.activity.leftSeekText.setText(dev_MyVideoViewActivity.formatTime(curPos));
            this.activity.handler.postDelayed(this.activity.progressUpdater, 500);
        } else {
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
        }
    }
}
