/*
 * Opens the video viewer for a tapped split clip, marked with fromactivity "mylist".
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.dev_MyVideoViewActivity;
import com.jalvomex.videoeditor.imagetovideo.dev_VideoSpilterListActivity;

class VideoItemClickListener implements View.OnClickListener {
    VideoItemClickListener(VideoSplitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, dev_MyVideoViewActivity.class);
        // The path is read from the shared static list at tap time, using the position captured
        // when the row was bound.
        intent.putExtra("videopath", (String)dev_VideoSpilterListActivity.videoPaths.get(position));
        intent.putExtra("fromactivity", "mylist");
        adapter.context.startActivity(intent);
    }
    final VideoSplitAdapter adapter;
    private final int position;
}
