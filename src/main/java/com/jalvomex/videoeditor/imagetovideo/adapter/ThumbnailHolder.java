package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.widget.ImageView;

/**
 * View holder caching the thumbnail view of a recycled sticker row.
 */
class ThumbnailHolder {
    ThumbnailHolder(StickerListAdapter stickerlistadapter) {
        adapter = stickerlistadapter;
    }
    ImageView thumbnail;
    final StickerListAdapter adapter;
}
