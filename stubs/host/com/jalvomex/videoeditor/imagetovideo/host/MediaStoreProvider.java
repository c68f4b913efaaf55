// Stand-in for the device's media store (authority "media"), for Robolectric: answers the video
// and image tables from the files on external storage, and empty thumbnail tables.
package com.jalvomex.videoeditor.imagetovideo.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Register with Robolectric.setupContentProvider(MediaStoreProvider.class, "media"). Each query
 * scans external storage, fills an in-memory SQLite table and runs the caller's projection,
 * selection, arguments and order on it; the cursor watches the query's uri and, on requery(),
 * scans again. Ids stay the same for a path across queries.
 */
public class MediaStoreProvider extends ContentProvider {
    static final String[] VIDEO_EXTENSIONS =
            {"mp4", "3gp", "mkv", "avi", "mov", "flv", "webm", "wmv", "mpg", "m4v"};
    static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif"};

    private static final Map<String, Long> IDS = new HashMap<String, Long>();
    private static long nextId = 1;

    /** The id the store gives this path; the same path always gets the same id. */
    public static synchronized long idOf(String path) {
        Long id = IDS.get(path);
        if (id == null) {
            id = nextId++;
            IDS.put(path, id);
        }
        return id;
    }

    /** The path's row uri in the video or image table, as a device's scanner gives it. */
    public static Uri uriOf(String path) {
        if (hasExtension(path, VIDEO_EXTENSIONS)) {
            return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, idOf(path));
        }
        if (hasExtension(path, IMAGE_EXTENSIONS)) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idOf(path));
        }
        return Uri.fromFile(new File(path));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // content://media/external/<video|images>/<media|thumbnails>[/<id>]
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3) {
            return null;
        }
        String kind = segments.get(1);
        String table = segments.get(2);
        String[] extensions;
        if ("video".equals(kind)) {
            extensions = VIDEO_EXTENSIONS;
        } else if ("images".equals(kind)) {
            extensions = IMAGE_EXTENSIONS;
        } else {
            return null;
        }
        if (segments.size() > 3) {
            String byId = "_id = " + Long.parseLong(segments.get(3));
            selection = selection == null ? byId : byId + " AND (" + selection + ")";
        }
        final String[] found = "media".equals(table) ? extensions : null;
        SQLiteDatabase db = SQLiteDatabase.create(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(final SQLiteDatabase db, SQLiteCursorDriver driver,
                    String editTable, SQLiteQuery query) {
                return new SQLiteCursor(driver, editTable, query) {
                    @Override
                    public boolean requery() {
                        refill(db, found);
                        return super.requery();
                    }

                    @Override
                    public void close() {
                        super.close();
                        db.close();
                    }
                };
            }
        });
        if ("thumbnails".equals(table)) {
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, _data TEXT, video_id INTEGER,"
                    + " image_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
        } else if ("media".equals(table)) {
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " _size INTEGER, duration INTEGER, date_added INTEGER, datetaken INTEGER,"
                    + " orientation INTEGER)");
            refill(db, found);
        } else {
            db.close();
            return null;
        }
        Cursor result = db.query("t", projection, selection, selectionArgs, null, null, sortOrder);
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    /** Replaces the media table's rows with the files on external storage now. */
    private static void refill(SQLiteDatabase db, String[] extensions) {
        if (extensions != null) {
            db.delete("t", null, null);
            fill(db, Environment.getExternalStorageDirectory(), extensions);
        }
    }

    private static void fill(SQLiteDatabase db, File dir, String[] extensions) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                fill(db, file, extensions);
            } else if (hasExtension(file.getName(), extensions)) {
                String path = file.getAbsolutePath();
                ContentValues row = new ContentValues();
                row.put("_id", idOf(path));
                row.put("_data", path);
                row.put("_display_name", file.getName());
                row.put("_size", file.length());
                // A clip never passed to HostPlayback.registerClip gets duration 0 here, whereas a
                // device's scanner reads the duration from the file itself.
                row.put("duration", HostPlayback.durationOf(path));
                row.put("date_added", file.lastModified() / 1000);
                row.put("datetaken", file.lastModified());
                // Orientation is fixed at 0, unlike a device, which records an image's rotation.
                row.put("orientation", 0);
                db.insert("t", null, row);
            }
        }
    }

    private static boolean hasExtension(String name, String[] extensions) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri gets null here, whereas a device's media store gives a MIME type for its
        // tables and rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored and null comes back, unlike a device's media store, which adds the row
        // and returns its uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed and 0 comes back, whereas a device's store deletes the matching rows
        // and returns how many.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing changes and 0 comes back, whereas a device's store updates the matching rows and
        // returns how many.
        return 0;
    }
}
