package com.jalvomex.videoeditor.imagetovideo;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import com.video.editorandroid.FFmpegcmd;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import java.io.File;

/**
 * Runs the given ffmpeg arguments off the main thread. It then registers the output and restarts
 * the preview after a 2 second delay.
 */
class FfmpegTask extends AsyncTask<Void, Void, Boolean> {
    public FfmpegTask(dev_EditVideoActivity dev_editvideoactivity, String as[]) {
        super();
        activity = dev_editvideoactivity;
        commands = as;
    }
    /**
     * Always returns true, whatever ffmpeg did.
     */
    protected Boolean runFfmpeg(Void avoid[]) {
        FFmpegcmd.ffmpeg(commands);
        return Boolean.valueOf(true);
    }
    protected void onFfmpegDone(Boolean boolean1) {
        if (EditorState.action.equalsIgnoreCase("v2mp3")) {
            // Move the extracted audio into the app folder with an .mp3 name
            String s = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append("/").append(activity.getResources().getString(R.string.dev_dev_folder_name)).toString();
            java.io.File file = new File(EditorState.videoPath);
            // Keeps only the part of the name before the first dot, so "clip.v1.mp4" becomes
            // "clip.mp3".
            java.io.File file2 = new File(s, (new StringBuilder(String.valueOf(file.getName().split("\\.")[0]))).append(".mp3").toString());
            // A failed rename keeps the extracted file and its path, so the scan below indexes it.
            if (file.renameTo(file2)) {
                if (file.exists())
                  file.delete();
                // videoPath now names the .mp3, so the media scan below indexes the renamed file.
                EditorState.videoPath = file2.getAbsolutePath();
            }
        }
        if (EditorState.action.equalsIgnoreCase("v2gif") && EditorState.action.equalsIgnoreCase("v2mp3") && EditorState.action.equalsIgnoreCase("vsnapatinterval") && EditorState.action.equalsIgnoreCase("vspilter")) {
            activity.handler.postDelayed(activity.openResultRunnable, 2000L);
        } else {
            // The preview restart is posted from the scan callback, or here if starting the scan
            // throws.
            try {
                android.content.Context context = activity.context;
                String as[] = new String[1];
                as[0] = EditorState.videoPath;
                MediaScannerConnection.scanFile(context, as, null, new MediaScanListener(this));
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
