/*
 * Pauses the activity's playing video on touch and switches playButton to the play image;
 * returning true consumes every touch, even when nothing was playing.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.view.MotionEvent;
import android.view.View;

class PauseOnTouchListener implements View.OnTouchListener {
    final dev_MyVideoViewActivity activity;

    PauseOnTouchListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (this.activity.videoView != null && this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
            this.activity.playButton.setBackgroundResource(R.drawable.dev_play);

        }
        return true;
    }
}
