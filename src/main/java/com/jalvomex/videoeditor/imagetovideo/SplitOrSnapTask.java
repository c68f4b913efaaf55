/*
 * Runs ffmpeg off the UI thread to either split the current video into splitCount segments or grab
 * one JPEG frame at the playback position, choosing by EditorState.action. Both branches write
 * under the external storage folder named by dev_dev_folder_name, then overwrite
 * EditorState.videoPath with their output so later steps open or share that result. onPostExecute
 * then schedules openResultRunnable on the activity's handler.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.os.AsyncTask;
import android.os.Environment;

import com.video.editorandroid.FFmpegcmd;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import java.io.File;

class SplitOrSnapTask
        extends AsyncTask<Void, Void, Boolean> {
    final dev_MyVideoViewActivity activity;

    SplitOrSnapTask(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    protected Boolean processVideo(Void... params) {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String folder = dir + "/" + this.activity.getResources().getString(R.string.dev_dev_folder_name);
        File dirFile = new File(folder);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        if (EditorState.action.equals("vspilter")) {
            // Segment length comes from the player's duration: 90,000 ms split into "3" gives 90.0
            // / 3 = 30.0 seconds per segment.
            float duration = this.activity.videoView.getDuration() / 1000.0F;
            float chunk_duration = duration / Float.parseFloat(this.activity.splitCount);
            String input_path = EditorState.videoPath;
            String[] nameParts = new File(EditorState.videoPath).getName().split("\\.");
            // The extension is the text after the last dot, so "a.b.mp4" gives "mp4".
            String ext = nameParts[nameParts.length - 1];
            File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/" + this.activity.getResources().getString(R.string.auth_client_needs_installation_title) + "/VIDEO_" +
                    System.currentTimeMillis() + "." + ext);

            // The folder uses the name up to the first dot plus a timestamp, so repeated splits of
            // one video land in separate folders.
            File outputDir = new File(folder + "/" + new File(EditorState.videoPath).getName().split("\\.")[0] + "_"
                    + System.currentTimeMillis());
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            final String output_path =     outputDir.getAbsolutePath();
            // Streams are copied rather than re-encoded, and reset_timestamps makes each segment
            // start at time zero.
            FFmpegcmd.ffmpeg("ffmpeg", "-y", "-i", input_path, "-acodec", "copy", "-f", "segment", "-segment_time", "" + chunk_duration, "-vcodec", "copy", "-reset_timestamps", "1", "-map", "0", "-preset", "ultrafast", output_path + "/SPILTVIDEO%2d." + ext);

            EditorState.videoPath = output_path;
        } else {
            String input_path = EditorState.videoPath;
            String[] nameParts = new File(EditorState.videoPath).getName().split("\\.");
            String output_path = folder + "/SNAP_" + nameParts[0] + "_" + System.currentTimeMillis() + ".jpg";
            // The position is passed in seconds, e.g. 12,750 ms becomes "12.75".
            FFmpegcmd.ffmpeg("ffmpeg", "-y", "-i", input_path, "-ss", (this.activity.videoView.getCurrentPosition() / 1000.0F) + "", "-f", "image2", "-vframes", "1", "-preset", "ultrafast", output_path);

            EditorState.videoPath = output_path;
        }
        return true;
    }

    /**
     * Runs on the UI thread; openResultRunnable starts two seconds later.
     */
    protected void onProcessed(Boolean pass) {
        this.activity.handler.postDelayed(this.activity.openResultRunnable, 2000);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return processVideo(params);
    }

    @Override
    protected void onPostExecute(Boolean pass) {
        onProcessed(pass);
    }
}
