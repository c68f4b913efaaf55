package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

/**
 * Click handler that flips the activity's playing flag and the play button, then toggles playback.
 */
class ToggleVisibilityListener implements View.OnClickListener {
    ToggleVisibilityListener(PlayerPreparedListener prepared) {
        this.controller = prepared;
    }

    public void onClick(View view) {
        // Here the flag and the button always change together: flag true while the button is
        // hidden, false while shown.
        if (!this.controller.activity.playing) {
            this.controller.activity.playButton.setVisibility(View.GONE);
            this.controller.activity.playing = true;
        } else {
            this.controller.activity.playButton.setVisibility(View.VISIBLE);
            this.controller.activity.playing = false;
        }
        this.controller.activity.togglePlayback();
    }

    final PlayerPreparedListener controller;
}
