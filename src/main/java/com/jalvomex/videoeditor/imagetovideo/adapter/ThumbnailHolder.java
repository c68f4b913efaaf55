/*
 * Pairs a thumbnail ImageView with the StickerListAdapter passed at construction.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.widget.ImageView;

class ThumbnailHolder {
    ThumbnailHolder(StickerListAdapter adapter) {
        this.adapter = adapter;
    }
    ImageView thumbnail;
    final StickerListAdapter adapter;
}
