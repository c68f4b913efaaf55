/*
 * Handles a tap on an image row's delete button by showing an "Are you sure?" AlertDialog. Its Yes
 * and No buttons share one ImageDeleteDialogListener, which holds the position the row had when it
 * was bound.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {
    private final int position;
    final FolderImageListAdapter adapter;

    ImageDeleteClickListener(FolderImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        DialogInterface.OnClickListener dialog = new ImageDeleteDialogListener(this, position);
        new AlertDialog.Builder(this.adapter.context).setMessage("Are you sure?").setPositiveButton("Yes", dialog).setNegativeButton("No", dialog).show();
    }
}
