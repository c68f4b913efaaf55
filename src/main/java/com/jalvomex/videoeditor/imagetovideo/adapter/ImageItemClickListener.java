package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.dev_SnapImageListActivity;

/**
 * Opens the tapped snapshot in the viewer of the snapshot grid's activity.
 */
class ImageItemClickListener implements View.OnClickListener {
    private final int position;
    final ImageListAdapter adapter;

    ImageItemClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The adapter is built with the snapshot activity as its context.
        String imagePath = (String) dev_SnapImageListActivity.imagePaths.get(this.position);
        ((dev_SnapImageListActivity) this.adapter.context).openImageViewer(imagePath);
    }
}
