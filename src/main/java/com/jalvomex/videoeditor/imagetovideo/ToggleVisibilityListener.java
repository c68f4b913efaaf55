package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

/**
 * Click handler that flips the activity's playing flag and the play button, then toggles playback.
 */
class ToggleVisibilityListener implements View.OnClickListener {
    ToggleVisibilityListener(PlayerPreparedListener prepared) {
        this.prepared = prepared;
    }

    public void onClick(View view) {
        // Here the flag and the button always change together: flag true while the button is
        // hidden, false while shown.
        if (!this.prepared.activity.playing) {
            this.prepared.activity.playButton.setVisibility(View.GONE);
            this.prepared.activity.playing = true;
        } else {
            this.prepared.activity.playButton.setVisibility(View.VISIBLE);
            this.prepared.activity.playing = false;
        }
        this.prepared.activity.togglePlayback();
    }

    final PlayerPreparedListener prepared;
}
