// Stand-in for the device's media scanner: a Robolectric shadow of MediaScannerConnection whose
// scanFile tells the content resolver the media store changed for each path and calls the listener
// back, as a device does (Robolectric's own does neither).
package com.jalvomex.videoeditor.imagetovideo.host;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Registered in robolectric.properties: shadows=...host.ShadowMediaScanner */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            // the store's entry for the path changed, so cursors watching it are told
            context.getContentResolver().notifyChange(MediaStoreProvider.uriOf(path), null);
            if (callback != null) {
                callback.onScanCompleted(path, MediaStoreProvider.uriOf(path));
            }
        }
    }
}
