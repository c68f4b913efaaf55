/*
 * Returns the tapped sticker's path to the hosting sticker tab activity. The adapter's context
 * must be that activity, or the cast in onClick throws ClassCastException.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.sticker.dev_StickerTabActivity;

class StickerItemClickListener implements View.OnClickListener {
    StickerItemClickListener(StickerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    public void onClick(View view) {
        ((dev_StickerTabActivity)adapter.context).returnStickerPath((String)adapter.paths.get(position));
    }
    final StickerListAdapter adapter;
    private final int position;
}
