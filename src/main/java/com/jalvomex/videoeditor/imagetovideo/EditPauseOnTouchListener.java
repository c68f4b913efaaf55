package com.jalvomex.videoeditor.imagetovideo;

import android.view.MotionEvent;
import android.view.View;

class EditPauseOnTouchListener implements View.OnTouchListener {

    final dev_EditVideoActivity activity;

    EditPauseOnTouchListener(dev_EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // Acts only while playing is set. It clears the flag and shows the play button.
        if (activity.playing) {
            if (activity.videoView != null && activity.videoView.isPlaying()) {

                activity.videoView.pause();

            }

            activity.playing = false;

            activity.playButton.setVisibility(View.VISIBLE);
        }
        // Returning true consumes every touch, even while not playing.
        return true;
    }

}
