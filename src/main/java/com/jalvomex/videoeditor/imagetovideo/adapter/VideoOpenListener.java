/*
 * Plays a tapped video by reading the row position from the view's tag and moving the shared
 * cursor there. It then starts dev_MyVideoViewActivity with the "_data" path under "videopath" and
 * "mylist" under "fromactivity".
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.dev_MyVideoViewActivity;

class VideoOpenListener implements View.OnClickListener {
    private final Cursor cursor;
    final VideoCursorAdapter adapter;

    VideoOpenListener(VideoCursorAdapter adapter, Cursor cursor) {
        this.adapter = adapter;
        this.cursor = cursor;
    }

    public void onClick(View v) {
        // The tag set in bindView holds the cursor position, so a position of 5 becomes "5" and
        // parses back to 5.
        int absolutePosition = Integer.parseInt("" + v.getTag());
        this.cursor.moveToPosition(absolutePosition);
        String videoPath = this.adapter.getColumnValue(this.cursor, "_data");
        Intent intent = new Intent(this.adapter.context, dev_MyVideoViewActivity.class);
        intent.putExtra("videopath", videoPath);
        intent.putExtra("fromactivity", "mylist");
        this.adapter.context.startActivity(intent);
    }
}
