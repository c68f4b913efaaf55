/*
 * Polls the player of dev_VideoViewActivity every 500 ms while it plays, copying the position into
 * videoSeekBar and leftSeekText; it removes itself once the view is null or paused.
 * PlayPauseClickListener posts it on each start.
 */
package com.jalvomex.videoeditor.imagetovideo;

class VideoProgressRunnable implements Runnable {
    final dev_VideoViewActivity activity;

    VideoProgressRunnable(dev_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.videoView == null) {
            activity.handler.removeCallbacks(activity.progressUpdater);
        } else if (activity.videoView.isPlaying()) {
            int currentPosition = activity.videoView.getCurrentPosition();
            activity.videoSeekBar.setProgress(currentPosition);
            activity.leftSeekText.setText(dev_VideoViewActivity.formatTime(currentPosition));
            activity.handler.postDelayed(activity.progressUpdater, 500);
        } else {
            activity.handler.removeCallbacks(activity.progressUpdater);
        }
    }
}
