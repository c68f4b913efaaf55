/*
 * Once the player is prepared, sets up the activity's seek controls from its duration and, only
 * when fromActivity is "editactivity", builds the split spinner from that duration.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final dev_MyVideoViewActivity activity;

    VideoPreparedListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(MediaPlayer mp) {
        int duration = mp.getDuration();
        this.activity.leftSeekText.setText("00:00");
        this.activity.rightSeekText.setText(dev_MyVideoViewActivity.formatTime(duration));
        this.activity.videoView.seekTo(100);
        this.activity.seekBar.setProgress(0);
        // The max is the duration in ms, so progressUpdater can pass positions straight to
        // setProgress.
        this.activity.seekBar.setMax(duration);
        this.activity.started = true;

        if (this.activity.fromActivity.equals("editactivity")) {
            this.activity.setupSplitSpinner(duration);
        }
    }
}
