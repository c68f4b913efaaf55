/*
 * Toggles playback in the activity: a click while playing pauses and stops progressUpdater,
 * otherwise it starts the video, schedules progressUpdater after 500 ms and shows the pause image.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final dev_VideoViewActivity activity;

    PlayPauseClickListener(dev_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.videoView != null && this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
            this.activity.playButton.setBackgroundResource(R.drawable.dev_play);

        } else {
            // autoPlay makes only the first manual start rewind to 0; clearing it lets later
            // starts resume where playback was paused.
            if (this.activity.autoPlay) {
                this.activity.videoView.seekTo(0);
            }
            this.activity.autoPlay = false;
            this.activity.videoView.start();
            this.activity.handler.postDelayed(this.activity.progressUpdater, 500);
            this.activity.playButton.setBackgroundResource(R.drawable.dev_pause);

        }
    }
}
