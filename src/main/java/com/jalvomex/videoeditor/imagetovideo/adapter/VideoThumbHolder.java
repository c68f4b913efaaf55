/*
 * Caches a split-list row's thumbnail view; VideoSplitAdapter stores it as the row tag.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.widget.ImageView;

class VideoThumbHolder {
    VideoThumbHolder(VideoSplitAdapter adapter) {
        this.adapter = adapter;
    }
    ImageView thumbnail;
    final VideoSplitAdapter adapter;
}
