/*
 * Opens a tapped image by starting dev_GifViewerActivity from the adapter's context. The path at
 * the row's position is passed under "imgpath", and the marker "listviewer" is passed under
 * "fromactivity".
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.dev_GifViewerActivity;

class ImageOpenListener implements View.OnClickListener {
    private final int position;
    final FolderImageListAdapter adapter;

    ImageOpenListener(FolderImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, dev_GifViewerActivity.class);
        intent.putExtra("fromactivity", "listviewer");
        // The path is looked up in the adapter's list at tap time rather than copied when the row
        // was bound.
        intent.putExtra("imgpath", (String) this.adapter.paths.get(this.position));
        this.adapter.context.startActivity(intent);
    }
}
