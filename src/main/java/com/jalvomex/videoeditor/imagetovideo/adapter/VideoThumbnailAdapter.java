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

/**
 * Cursor adapter for MediaStore videos. Each bound row builds the video's content URI from its _id
 * and loads that video's thumbnail file.
 */
public final class VideoThumbnailAdapter extends ResourceCursorAdapter {
    public VideoThumbnailAdapter(Context context1, int i, Cursor cursor, ImageLoader imageloader) {
        super(context1, i, cursor);
        inflater = (LayoutInflater)context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = context1;
        imageLoader = imageloader;
    }
    public static long getVideoId(Context context1, Uri uri) {
        // Returns 0 when no row matches the URI.
        Cursor cursor = context1.getContentResolver().query(uri, idColumns, null, null, null);
        long l;
        if (cursor.moveToFirst())
          l = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        else
          l = 0L;
        cursor.close();
        return l;
    }
    private String getIdFromCursor(Cursor cursor) {
        return "" + cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    }
    // Forces the thumbnail to be generated, then reads its file path
    public static String getThumbnailPath(Context context1, Uri uri) {
        long l = getVideoId(context1, uri);
        // The returned bitmap is discarded; the call is made so the thumbnail row queried next
        // exists.
        MediaStore.Video.Thumbnails.getThumbnail(context1.getContentResolver(), l, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        // Returns null when no thumbnail row has this video_id.
        Cursor cursor = context1.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataColumns, "video_id = " + l, null, null);
        String s;
        if (cursor.moveToFirst())
          s = cursor.getString(cursor.getColumnIndex("_data"));
        else
        s = null;
        cursor.close();
        return s;
    }
    public void bindView(View view, Context context1, Cursor cursor) {
        Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getIdFromCursor(cursor));
        ImageView imageview = (ImageView)view.findViewById(R.id.dev_ivVideoThumb);
        AQuery aquery = new AQuery(context1);
        aquery.id(imageview).image(getThumbnailPath(context1, uri), true, true);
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
