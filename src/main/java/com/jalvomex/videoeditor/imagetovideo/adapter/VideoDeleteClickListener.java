/*
 * Asks for confirmation before deleting a video row. A tap builds an AlertDialog whose Yes and No
 * buttons both go to one VideoDeleteDialogListener, which receives the tapped button view and the
 * adapter's shared cursor.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;

class VideoDeleteClickListener implements View.OnClickListener {
    private final Cursor cursor;
    final VideoCursorAdapter adapter;

    VideoDeleteClickListener(VideoCursorAdapter adapter, Cursor cursor) {
        this.adapter = adapter;
        this.cursor = cursor;
    }

    public void onClick(View v) {
        DialogInterface.OnClickListener dialog = new VideoDeleteDialogListener(this, v, this.cursor);
        new AlertDialog.Builder(this.adapter.context).setMessage("Are you sure?").setPositiveButton("Yes", dialog).setNegativeButton("No", dialog).show();
    }
}
