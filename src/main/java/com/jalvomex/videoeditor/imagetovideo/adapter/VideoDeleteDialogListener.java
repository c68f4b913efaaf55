/*
 * Deletes the confirmed video file and hands the removed path to the media scanner. It parses the
 * row position from the tapped view's tag, moves the shared cursor there, and reads "_data" for
 * the file path. It then refreshes the adapter whether or not the delete worked.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class VideoDeleteDialogListener implements DialogInterface.OnClickListener {
    private final Cursor cursor;
    final VideoDeleteClickListener parent;
    private final View view;

    VideoDeleteDialogListener(VideoDeleteClickListener parent, View view, Cursor cursor) {
        this.parent = parent;
        this.view = view;
        this.cursor = cursor;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The tag set in bindView is an Integer, so "" + tag yields digits such as "3" for
                // parsing.
                int absolutePosition = Integer.parseInt("" + this.view.getTag());
                this.cursor.moveToPosition(absolutePosition);
                File videoPath = new File(this.parent.adapter.getColumnValue(this.cursor, "_data"));
                // A file that cannot be deleted is left, with no scan and no message.
                if (videoPath.exists() && videoPath.delete()) {
                    // The deleted path is passed to the media scanner with a video MIME type and
                    // no completion callback.
                    MediaScannerConnection.scanFile(this.parent.adapter.context, new String[]{videoPath.getAbsolutePath()}, new String[]{"video/*"}, null);
                    Toast.makeText(this.parent.adapter.context, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
                }
                // The adapter is refreshed even when the file was missing or could not be deleted.
                this.parent.adapter.notifyDataSetChanged();
                return;
            // No, and any other button, does nothing.
            default:
                return;
        }
    }
}
