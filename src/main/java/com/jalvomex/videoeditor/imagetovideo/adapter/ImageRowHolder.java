/*
 * Keeps the thumbnail and delete button of one FolderImageListAdapter row so that recycled rows
 * skip findViewById.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.widget.Button;
import android.widget.ImageView;

class ImageRowHolder {
    Button deleteButton;
    ImageView thumb;
    final FolderImageListAdapter adapter;

    ImageRowHolder(FolderImageListAdapter adapter) {
        this.adapter = adapter;
    }
}
