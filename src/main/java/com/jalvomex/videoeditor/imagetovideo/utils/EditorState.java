package com.jalvomex.videoeditor.imagetovideo.utils;

import android.graphics.Bitmap;

/**
 * State shared by the editing screens for the current session.
 */
public class EditorState {

    /**
     * The chosen tool, e.g. "v2mp3", "vcuttor" or "vspilter".
     */
    public static String action;

    /**
     * The current video path. An export replaces it with its output path.
     */
    public static String videoPath;

    /**
     * The overlay handed back by the text editor.
     */
    public static Bitmap watermarkBitmap;
}
