/*
 * Keeps one row's thumbnail view together with the ImageListAdapter that created it.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.widget.ImageView;

class ImageHolder {
    ImageView thumb;
    final ImageListAdapter adapter;

    ImageHolder(ImageListAdapter adapter) {
        this.adapter = adapter;
    }
}
