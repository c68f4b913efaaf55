/*
 * Closes the export flow: it dismisses the activity's progress dialog if it is showing, then
 * starts the screen that matches EditorState.action and passes it EditorState.videoPath, which
 * ExportClickListener has set to the output path. v2gif and v2mp3 both open dev_GifViewerActivity,
 * told apart by the fromactivity extra and their path keys. vsnapatinterval opens the snapshot
 * list with the folder path, and every other action opens the video viewer.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

class OpenResultRunnable implements Runnable {

    final dev_EditVideoActivity activity;

    OpenResultRunnable(dev_EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        // Drops any other queued run of this runnable.
        activity.handler.removeCallbacks(activity.openResultRunnable);

        Intent intent = null;

        if (EditorState.action.equalsIgnoreCase("v2gif")) {

            intent = new Intent(activity.context, dev_GifViewerActivity.class);
            intent.putExtra("fromactivity", "gifviewer");
            intent.putExtra("gifpath", EditorState.videoPath);

        } else if (EditorState.action.equalsIgnoreCase("vsnapatinterval")) {

            // For snapshots, videoPath is the folder holding the im*.jpg frames, passed under
            // "projname".
            intent = new Intent(activity.context, dev_SnapImageListActivity.class);
            intent.putExtra("projname", EditorState.videoPath);


        } else if(EditorState.action.equalsIgnoreCase("v2mp3")){

            intent = new Intent(activity.context, dev_GifViewerActivity.class);
            intent.putExtra("fromactivity", "audioviewer");
            intent.putExtra("audiopath", EditorState.videoPath);



            
        } else {

            intent = new Intent(activity.context, dev_VideoViewActivity.class);
            intent.putExtra("videopath", EditorState.videoPath);
            intent.putExtra("fromactivity", "result");
        }

        // CLEAR_TOP removes any activities stacked above the target if an instance of it is
        // already in the task. NEW_TASK lets the start come from a context outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);



    }
}
