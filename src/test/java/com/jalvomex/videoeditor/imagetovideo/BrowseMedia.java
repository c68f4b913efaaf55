package com.jalvomex.videoeditor.imagetovideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalvomex.videoeditor.imagetovideo.host.HostPlayback;
import com.jalvomex.videoeditor.imagetovideo.host.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Media files the browse tests place on external storage, made as a device's user would have them. */
public final class BrowseMedia {

    /** Registers the media store and gives the app folder on external storage. */
    public static File appFolder() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.dev_dev_folder_name));
        dir.mkdirs();
        return dir;
    }

    /** A 3 s clip (or a 3-frame GIF, or an mp3, by the name's extension) made with ffmpeg. */
    public static File ffmpeg(File dir, String name) throws Exception {
        File out = new File(dir, name);
        out.getParentFile().mkdirs();
        String[] args = name.endsWith(".mp3")
                ? new String[] {"ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1", out.getPath()}
                : name.endsWith(".gif")
                ? new String[] {"ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-frames:v", "3", out.getPath()}
                : new String[] {"ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                        "-f", "lavfi", "-i", "sine=frequency=440", "-t", "3", "-shortest", "-pix_fmt", "yuv420p", out.getPath()};
        if (new ProcessBuilder(args).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed on " + out);
        }
        if (name.endsWith(".mp4")) {
            HostPlayback.registerClip(out.getPath());
        }
        return out;
    }

    /** A plain JPEG written through Bitmap.compress. */
    public static File jpeg(File dir, String name) throws Exception {
        File out = new File(dir, name);
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        stream.close();
        return out;
    }

    /** The deletion the row's delete button asks about, answered with the given button. */
    public static void answerDelete(View row, int button) {
        row.findViewById(R.id.dev_btnDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first descendant of the given type. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
