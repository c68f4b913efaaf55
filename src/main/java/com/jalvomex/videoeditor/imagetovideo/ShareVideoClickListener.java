package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

class ShareVideoClickListener implements View.OnClickListener {
    final dev_MyVideoViewActivity activity;

    ShareVideoClickListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Shares whatever EditorState.videoPath holds at click time. SplitOrSnapTask replaces that value
     * with its own output.
     */
    public void onClick(View v) {
        // Pausing here keeps the video from playing on behind the chooser and ends the 500 ms
        // progress loop.
        if (this.activity.videoView != null && this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + EditorState.videoPath));
        this.activity.startActivity(Intent.createChooser(share, "Share Video"));
    }
}
