package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

class VideoShareClickListener implements View.OnClickListener {
    final dev_VideoViewActivity activity;

    VideoShareClickListener(dev_VideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Pauses playback and stops progress updates before the chooser covers the screen, then shares
     * the current EditorState.videoPath as a file URI.
     */
    public void onClick(View v) {

        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.handler.removeCallbacks(activity.progressUpdater);

        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + EditorState.videoPath));

        activity.startActivity(Intent.createChooser(share, "Share Video"));
    }
}
