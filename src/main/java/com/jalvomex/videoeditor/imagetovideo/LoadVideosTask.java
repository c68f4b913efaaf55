/*
 * Lists device videos for the activity's grid: onPreExecute shows a non-cancelable progress
 * dialog, doInBackground queries the media store off the UI thread, and onPostExecute closes the
 * dialog and hands the resulting cursor to a VideoThumbnailAdapter set on gridView. The cursor
 * field carries the query result from the background step to the UI step.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.jalvomex.videoeditor.imagetovideo.adapter.VideoThumbnailAdapter;

class LoadVideosTask
        extends AsyncTask<Void, Void, Boolean> {
    final dev_VideoListActivity activity;
    Cursor cursor = null;
    ProgressDialog progressDialog = null;

    LoadVideosTask(dev_VideoListActivity activity) {
        this.activity = activity;
    }

    protected Boolean queryVideos(Void... params) {
        String selection = MediaStore.Video.Media.DATA + " not like ? ";
        // With "not like" and % on both sides, any video whose path contains the folder name
        // anywhere is left out, so files SplitOrSnapTask writes into that folder do not appear.
        String excludePattern = "%" + this.activity.getResources().getString(R.string.dev_dev_folder_name) + "%";
        this.cursor = this.activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED}, selection, new String[]{excludePattern}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        this.cursor.moveToFirst();
        // The result of moveToFirst is ignored, so an empty query still returns true and the
        // adapter receives an empty cursor.
        return true;
    }

    protected void showVideos(Boolean pass) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        VideoThumbnailAdapter videoListAdapter = new VideoThumbnailAdapter(this.activity, R.layout.dev_row_videolist_adapter, this.cursor, this.activity.imageLoader);
        this.activity.gridView.setAdapter(videoListAdapter);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return queryVideos(params);
    }

    @Override
    protected void onPostExecute(Boolean pass) {
        showVideos(pass);
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity.context);
        this.progressDialog.setMessage("Loading Videos...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
