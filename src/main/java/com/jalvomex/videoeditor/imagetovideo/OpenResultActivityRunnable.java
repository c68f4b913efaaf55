package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

class OpenResultActivityRunnable implements Runnable {
    final dev_MyVideoViewActivity activity;

    OpenResultActivityRunnable(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the non-cancelable progress dialog and stops further openResultRunnable posts before
     * leaving for the result screen.
     */
    public void run() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.handler.removeCallbacks(this.activity.openResultRunnable);
        Intent intent;
        // In split mode EditorState.videoPath now names the folder of segments; otherwise it names the
        // single snapped JPEG.
        if (EditorState.action.equals("vspilter")) {
            intent = new Intent(this.activity.context, dev_VideoSpilterListActivity.class);
            intent.putExtra("fromactivity", "editvideo");
            intent.putExtra("projname", EditorState.videoPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this.activity.context, dev_GifViewerActivity.class);
            intent.putExtra("fromactivity", "imgviewer");
            intent.putExtra("imgpath", EditorState.videoPath);
        }
        this.activity.startActivity(intent);
    }
}
