/*
 * Caches a command row's icon view; CommandListAdapter stores it as the row tag.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.widget.ImageView;

class CommandViewHolder {
    CommandViewHolder(CommandListAdapter adapter) {
        this.adapter = adapter;
    }
    final CommandListAdapter adapter;
    ImageView icon;
}
