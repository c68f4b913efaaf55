/*
 * Keeps the thumbnail and delete area of one merger row, looked up once when the row is inflated.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

class MergerRowHolder {
    ImageView thumb;
    LinearLayout deleteLayout;
    final MergerListAdapter adapter;

    MergerRowHolder(MergerListAdapter adapter) {
        this.adapter = adapter;
    }
}
