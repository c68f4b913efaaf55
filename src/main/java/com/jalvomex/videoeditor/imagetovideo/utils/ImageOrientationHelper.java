package com.jalvomex.videoeditor.imagetovideo.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the rotation that stands a picked image upright.
 */
public class ImageOrientationHelper {

    /**
     * Returns a matrix rotating by the image's recorded orientation: the media store's
     * ORIENTATION column first, then the EXIF tag of the file. Identity when neither records one.
     */
    public static Matrix getOrientationMatrix(Context context, Uri uri) {
        Matrix matrix = new Matrix();
        int degrees = 0;
        String path = null;
        if (uri == null) {
            return matrix;
        }
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int orientationIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                    if (orientationIndex >= 0 && !cursor.isNull(orientationIndex)) {
                        degrees = cursor.getInt(orientationIndex);
                    }
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (dataIndex >= 0) {
                        path = cursor.getString(dataIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (degrees == 0 && path != null) {
            degrees = exifDegrees(path);
        }
        if (degrees % 360 != 0) {
            matrix.postRotate(degrees);
        }
        return matrix;
    }

    /**
     * Reads the EXIF orientation of a file as degrees; 0 when it has none or cannot be read.
     */
    private static int exifDegrees(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
