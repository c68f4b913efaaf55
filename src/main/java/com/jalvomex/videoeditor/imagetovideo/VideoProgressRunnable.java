package com.jalvomex.videoeditor.imagetovideo;

import java.text.ParseException;

class VideoProgressRunnable implements Runnable {
    final dev_VideoViewActivity activity;

    VideoProgressRunnable(dev_VideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * While playing, copies the position in milliseconds to the seek bar and label every 500 ms by
     * reposting progressUpdater. Pausing or losing the view ends the cycle.
     */
    public void run() {
        if (activity.videoView == null) {
            activity.handler.removeCallbacks(activity.progressUpdater);
        } else if (activity.videoView.isPlaying()) {
            int currentposition = activity.videoView.getCurrentPosition();
            activity.videoSeekBar.setProgress(currentposition);
            try {
                if (false) {
                    throw (ParseException) null;
                }
                String v = dev_VideoViewActivity.formatTime(currentposition);
                activity.leftSeekText.setText(v);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            activity.handler.postDelayed(activity.progressUpdater, 500);
        } else {
            activity.handler.removeCallbacks(activity.progressUpdater);
        }
    }
}
