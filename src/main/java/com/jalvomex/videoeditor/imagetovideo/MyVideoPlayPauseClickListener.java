package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

class MyVideoPlayPauseClickListener implements View.OnClickListener {
    MyVideoPlayPauseClickListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        // Pausing also cancels the pending progress update, so it cannot fire while paused.
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.handler.removeCallbacks(activity.progressUpdater);
            activity.playButton.setBackgroundResource(R.drawable.dev_play);
        } else {
            // When started is set, playback restarts from 0. Each start reschedules the progress
            // runnable for 500 ms later.
            if (activity.started)
              activity.videoView.seekTo(0);
            activity.started = false;
            activity.videoView.start();
            activity.handler.postDelayed(activity.progressUpdater, 500L);
            activity.playButton.setBackgroundResource(R.drawable.dev_pause);
        }
    }
    final dev_MyVideoViewActivity activity;
}
