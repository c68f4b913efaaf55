package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

// Play button click listener
// forwards the click to the video view activity
class PlayButtonClickListener implements View.OnClickListener {
    final dev_VideoViewActivity activity;

    @Override
    public void onClick(View argView) {
        // All play and pause handling stays in the activity; this class only forwards the click.
        activity.onPlayButtonClick();
    }

    PlayButtonClickListener(dev_VideoViewActivity activity) {
        this.activity = activity;
    }
}
