package com.jalvomex.videoeditor.imagetovideo;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import com.video.editorandroid.FFmpegcmd;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import java.io.File;

/**
 * Runs the given ffmpeg arguments off the main thread. It then registers the output and opens
 * the result after a 2 second delay.
 */
class FfmpegTask extends AsyncTask<Void, Void, Boolean> {
    public FfmpegTask(dev_EditVideoActivity activity, String[] commands) {
        this.activity = activity;
        this.commands = commands;
    }
    /**
     * Always returns true, whatever ffmpeg did.
     */
    protected Boolean runFfmpeg(Void params[]) {
        FFmpegcmd.ffmpeg(commands);
        return true;
    }
    protected void onFfmpegDone(Boolean result) {
        if (EditorState.action.equalsIgnoreCase("v2mp3")) {
            // Move the extracted audio into the app folder with an .mp3 name
            String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getResources().getString(R.string.dev_dev_folder_name);
            File file = new File(EditorState.videoPath);
            // Keeps only the part of the name before the first dot, so "clip.v1.mp4" becomes
            // "clip.mp3".
            File mp3File = new File(appDir, file.getName().split("\\.")[0] + ".mp3");
            // A failed rename keeps the extracted file and its path, so the scan below indexes it.
            if (file.renameTo(mp3File)) {
                if (file.exists())
                  file.delete();
                // videoPath now names the .mp3, so the media scan below indexes the renamed file.
                EditorState.videoPath = mp3File.getAbsolutePath();
            }
        }
        if (EditorState.action.equalsIgnoreCase("v2gif") && EditorState.action.equalsIgnoreCase("v2mp3") && EditorState.action.equalsIgnoreCase("vsnapatinterval") && EditorState.action.equalsIgnoreCase("vspilter")) {
            activity.handler.postDelayed(activity.openResultRunnable, 2000L);
        } else {
            // Opening the result is posted from the scan callback, or here if starting the scan
            // throws.
            try {
                MediaScannerConnection.scanFile(activity.context, new String[]{EditorState.videoPath}, null, new MediaScanListener(this));
            } catch (Exception exception) {
                activity.handler.postDelayed(activity.openResultRunnable, 2000L);
            }
        }
    }
    @Override
    protected Boolean doInBackground(Void... voids) {
        return runFfmpeg(voids);
    }
    @Override
    protected void onPostExecute(Boolean result) {
        onFfmpegDone(result);
    }
    final dev_EditVideoActivity activity;
    String[] commands;
}
