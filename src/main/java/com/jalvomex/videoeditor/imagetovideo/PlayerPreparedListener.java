/*
 * When the VideoView's player is prepared, sets the range bar to span the whole clip in
 * milliseconds, with both thumbs at the ends. It then attaches TrimRangeListener, seeks to 100 ms
 * and wires the play button.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final dev_EditVideoActivity activity;

    PlayerPreparedListener(dev_EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        activity.videoSeekBar.setSeekBarChangeListener(new TrimRangeListener(this));
        activity.videoSeekBar.setMaxValue(mp.getDuration());
        activity.videoSeekBar.setLeftProgress(0);
        activity.videoSeekBar.setRightProgress(mp.getDuration());
        activity.videoView.seekTo(100);
        activity.playButton.setOnClickListener(new ToggleVisibilityListener(this));


    }
}
