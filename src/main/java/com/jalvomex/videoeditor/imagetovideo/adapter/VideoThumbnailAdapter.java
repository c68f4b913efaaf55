/*
 * Cursor adapter that shows a thumbnail for each video row. bindView turns the row's _id into a
 * video content URI. getThumbnailPath maps that URI back to an id, has MediaStore create a micro
 * thumbnail, then reads the thumbnail's file path from the thumbnails table. AQuery then loads
 * that file into the row's image view, and the two static helpers work without an adapter
 * instance.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;

import com.androidquery.AQuery;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvomex.videoeditor.imagetovideo.R;

public final class VideoThumbnailAdapter extends ResourceCursorAdapter {
    public VideoThumbnailAdapter(Context context, int layout, Cursor cursor, ImageLoader imageLoader) {
        super(context, layout, cursor);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imageLoader = imageLoader;
    }
    public static long getVideoId(Context context, Uri uri) {
        // Returns 0 when no row matches the URI.
        Cursor cursor = context.getContentResolver().query(uri, idColumns, null, null, null);
        long videoId;
        if (cursor.moveToFirst())
          videoId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        else
          videoId = 0L;
        cursor.close();
        return videoId;
    }
    private String getIdFromCursor(Cursor cursor) {
        // The id becomes decimal text, so 42 gives "42", ready to append to a URI.
        return "" + cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    }
    // Forces the thumbnail to be generated, then reads its file path
    public static String getThumbnailPath(Context context, Uri uri) {
        long videoId = getVideoId(context, uri);
        // The returned bitmap is not used; what matters is the thumbnail row this creates, which
        // the query below finds.
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        // The selection is built from the id, for example "video_id = 42".
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataColumns, "video_id = " + videoId, null, null);
        String thumbnailPath;
        // Null when no thumbnail row exists for the id.
        if (cursor.moveToFirst())
          thumbnailPath = cursor.getString(cursor.getColumnIndex("_data"));
        else
        thumbnailPath = null;
        cursor.close();
        return thumbnailPath;
    }
    public void bindView(View view, Context context, Cursor cursor) {
        Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getIdFromCursor(cursor));
        ImageView imageview = (ImageView)view.findViewById(R.id.dev_ivVideoThumb);
        AQuery aquery = new AQuery(context);
        // Loads the image with both memory and file caching on.
        aquery.id(imageview).image(getThumbnailPath(context, uri), true, true);
    }
    public static String dataColumns[] = {
        "_data"
    };
    public static String idColumns[] = {
        "_id"
    };
    Context context;
    ImageLoader imageLoader;
    private LayoutInflater inflater;
}
