package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

/**
 * Click handler that flips the activity's ready flag and the play button, then toggles playback.
 */
class ToggleVisibilityListener implements View.OnClickListener {
    ToggleVisibilityListener(PlayerPreparedListener mVar) {
        this.controller = mVar;
    }

    public void onClick(View view) {
        // Here the flag and the button always change together: flag true while the button is
        // hidden (8 is GONE), false while shown (0 is VISIBLE).
        if (!this.controller.activity.readyFlag) {
            this.controller.activity.playButton.setVisibility(8);
            this.controller.activity.readyFlag = true;
        } else {
            this.controller.activity.playButton.setVisibility(0);
            this.controller.activity.readyFlag = false;
        }
        this.controller.activity.togglePlayback();
    }

    final PlayerPreparedListener controller;
}
