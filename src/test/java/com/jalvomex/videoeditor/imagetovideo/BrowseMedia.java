package com.jalvomex.videoeditor.imagetovideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.jalvomex.videoeditor.imagetovideo.host.HostPlayback;
import com.jalvomex.videoeditor.imagetovideo.host.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        String args = name.endsWith(".mp3") ? "-i sine=frequency=440 -t 1"
                : name.endsWith(".gif") ? "-i testsrc=size=64x48:rate=5 -frames:v 3"
                : "-i testsrc=size=160x120:rate=10 -f lavfi -i sine=frequency=440 -t 3 -shortest -pix_fmt yuv420p";
        List<String> command = new ArrayList<String>(Arrays.asList(("ffmpeg -y -v error -f lavfi " + args).split(" ")));
        command.add(out.getPath());
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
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

    /** The screen the app started last. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The tab screen's page of the given type, once the pager has made it. */
    public static <T> T page(FragmentActivity tabs, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Object page : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Checks that the adapter lists exactly these files: its rows' _data, or its items. */
    public static void assertLists(Adapter adapter, File... files) {
        Set<Object> listed = new HashSet<Object>(), expected = new HashSet<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            listed.add(item instanceof Cursor ? ((Cursor) item).getString(((Cursor) item).getColumnIndex("_data")) : item);
        }
        for (File file : files) expected.add(file.getPath());
        assertEquals(expected, listed);
    }

    /** The first descendant of the given type. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
