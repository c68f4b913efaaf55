// Stand-in for the device's media scanner: a Robolectric shadow of MediaScannerConnection whose
// scanFile calls the listener back for each path as a device does (Robolectric's own never does).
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
        if (paths == null || callback == null) {
            return;
        }
        for (String path : paths) {
            callback.onScanCompleted(path, MediaStoreProvider.uriOf(path));
        }
    }
}
