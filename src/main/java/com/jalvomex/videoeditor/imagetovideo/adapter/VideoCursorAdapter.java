/*
 * Binds rows of a video cursor to a layout with a thumbnail and a delete button. For each row it
 * builds the video's content URI from its "_id", asks the media store for a micro thumbnail path,
 * and loads that path with AQuery. The row view and its delete button both carry the cursor
 * position as their tag. VideoOpenListener and VideoDeleteClickListener share the adapter's cursor
 * and move it back to that position when tapped.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;

import com.androidquery.AQuery;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvomex.videoeditor.imagetovideo.R;

public final class VideoCursorAdapter extends ResourceCursorAdapter {
    /**
     * These projections fetch the thumbnail file path and the media id respectively.
     */
    public static String[] dataProjection = new String[]{"_data"};
    public static String[] idProjection = new String[]{"_id"};
    Context context;
    ImageLoader imageLoader;

    public VideoCursorAdapter(Context context, int layout, Cursor cursor, ImageLoader imageLoader) {
        super(context, layout, cursor);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    /**
     * Returns the "_id" of the first row for uri, or 0 when nothing matches. The cursor is closed
     * before returning.
     */
    public static long getVideoId(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, idProjection, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read. getInt reads the id as an int, which is
                // then widened to the long return type.
                return cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    private String getIdString(Cursor cursor) {
        return "" + cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    }

    /**
     * Throws IllegalArgumentException if columnName is not in the cursor. The open and delete
     * listeners call it with "_data" after moving the cursor.
     */
    String getColumnValue(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Returns the "_data" path of the first video thumbnail whose video_id matches the video at
     * uri, or null when none exists. If uri finds no video, id 0 is used in both following steps.
     */
    public static String getThumbnailPath(Context context, Uri uri) {
        long videoId = getVideoId(context, uri);
        // Lets the media store create the thumbnail before its path is queried
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        // The id is joined into the selection text directly, so id 42 gives the selection video_id
        // = 42.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataProjection, "video_id = " + videoId, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("_data"));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @SuppressLint("NewApi")
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView imageView = (ImageView) view.findViewById(R.id.dev_ivVideoThumb);
        // For _id 42 this yields the external video content URI with /42 appended.
        Uri videoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.getIdString(cursor));
        // Two content queries run on every bind before AQuery loads the file, with memory and file
        // caching both turned on.
        new AQuery(context).id(imageView).image(getThumbnailPath(context, videoUri), true, true);
        // VideoOpenListener parses this position tag back to move the cursor when the row is
        // tapped.
        view.setTag(cursor.getPosition());
        Button button = (Button) view.findViewById(R.id.dev_btnDelete);
        button.setVisibility(View.VISIBLE);
        // The delete dialog parses the tag of the view it is handed, which is this button, so the
        // button needs its own copy of the position.
        button.setTag(cursor.getPosition());
        button.setOnClickListener(new VideoDeleteClickListener(this, cursor));
        view.setOnClickListener(new VideoOpenListener(this, cursor));
    }
}
