package com.jalvomex.videoeditor.imagetovideo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that polls playback every 50 ms. The pending flag turns repeated scheduleUpdate calls
 * into one queued message.
 */
@SuppressLint("HandlerLeak")
class ProgressHandler extends Handler {
    ProgressHandler(dev_EditVideoActivity activity) {
        progressRunnable = new ProgressRunnable(this);
        pending = false;
        this.activity = activity;
    }
    final void scheduleUpdate() {
        if (!pending) {
            pending = true;
            sendEmptyMessage(0);
        }
    }
    // Keeps the seek bar in sync while playing; stops at the right slice bound
    public void handleMessage(Message message) {
        // Cleared first so the delayed runnable below can queue the next tick.
        pending = false;
        activity.videoSeekBar.updatePlayingProgress(activity.videoView.getCurrentPosition());
        if (activity.videoView.isPlaying() && activity.videoView.getCurrentPosition() < activity.videoSeekBar.getRightProgress()) {
            postDelayed(progressRunnable, 50L);
            return;
        }
        // Reached when playback has stopped or reached the right slice bound. Pausing here also
        // restores the play button and clears the playing flag.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playing = false;
        }
        activity.videoSeekBar.setSliceBlocked(false);
        activity.videoSeekBar.stopPlaybackProgress();
    }
    final dev_EditVideoActivity activity;
    private boolean pending;
    private Runnable progressRunnable;
}
