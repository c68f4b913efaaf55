/*
 * When playback finishes, rewinds the video to 100 ms, resets the time label and seekbar to zero,
 * stops progress updates and shows the play icon again.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.media.MediaPlayer;

// Video completion listener
// resets the playback position
class VideoViewCompletionListener implements MediaPlayer.OnCompletionListener {
    final dev_VideoViewActivity activity;

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.autoPlay = true;
        activity.videoView.seekTo(100);
        activity.leftSeekText.setText("00:00");
        // Reallign the seekbar to position 0
        activity.videoSeekBar.setProgress(0);
        // Removing pending progressUpdater posts keeps them from running after playback ends.
        activity.handler.removeCallbacks(activity.progressUpdater);
        activity.playButton.setBackgroundResource(R.drawable.dev_play);
    }

    VideoViewCompletionListener(dev_VideoViewActivity activity) {
        this.activity = activity;
    }
}
