/*
 * Removes the tapped entry from the static dev_MergerCollageActivity.videoPaths list, which
 * MergerListAdapter reads for its count and items. It then refreshes the adapter so the row
 * disappears.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.dev_MergerCollageActivity;

class MergerDeleteListener implements View.OnClickListener {
    private final int position;
    final MergerListAdapter adapter;

    MergerDeleteListener(MergerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        dev_MergerCollageActivity.videoPaths.remove(position);
        this.adapter.notifyDataSetChanged();
    }
}
