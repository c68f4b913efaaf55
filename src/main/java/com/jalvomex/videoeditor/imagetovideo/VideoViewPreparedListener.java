package com.jalvomex.videoeditor.imagetovideo;

import android.media.MediaPlayer;

// Video prepared listener
// sets the duration
class VideoViewPreparedListener implements MediaPlayer.OnPreparedListener {
    final dev_VideoViewActivity activity;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Update the start text as 00:00
        activity.leftSeekText.setText("00:00");
        // Update the end text as duration of the video
        activity.rightSeekText.setText(dev_VideoViewActivity.formatTime(mediaPlayer.getDuration()));
        // Seeks 100 ms in rather than to 0, the same offset the completion listener uses.
        activity.videoView.seekTo(100);
        // Updates the seekbar parameter
        activity.videoSeekBar.setProgress(0);
        // getDuration() is in milliseconds, so seekbar progress values are playback positions in
        // ms.
        activity.videoSeekBar.setMax(mediaPlayer.getDuration());
        activity.autoPlay = true;
    }

    VideoViewPreparedListener(dev_VideoViewActivity activity) {
        this.activity = activity;
    }
}
