/*
 * When playback ends, puts the activity back to its start state: elapsed text "00:00", seek bar at
 * 0, view seeked to 100 ms, started set true and progress updates cancelled.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final dev_MyVideoViewActivity activity;

    VideoCompletionListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        this.activity.started = true;
        this.activity.leftSeekText.setText("00:00");
        this.activity.videoView.seekTo(100);
        this.activity.seekBar.setProgress(0);
        this.activity.handler.removeCallbacks(this.activity.progressUpdater);
    }
}
