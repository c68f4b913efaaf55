/*
 * Opens the tapped grid video in dev_VideoViewActivity, storing its path both in
 * EditorState.videoPath and in the intent's "videopath" extra, with "fromactivity" set to "main".
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final dev_VideoListActivity activity;

    VideoItemClickListener(dev_VideoListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        // DATA is part of the projection LoadVideosTask queries, so getColumnIndexOrThrow finds it
        // in that cursor.
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        Intent videoviewIntent = new Intent(this.activity, dev_VideoViewActivity.class);

        EditorState.videoPath = cursor.getString(dataColumn);
        videoviewIntent.putExtra("videopath", EditorState.videoPath);
        videoviewIntent.putExtra("fromactivity", "main");

        this.activity.startActivity(videoviewIntent);
    }
}
