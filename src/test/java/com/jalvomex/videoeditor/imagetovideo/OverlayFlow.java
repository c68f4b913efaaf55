package com.jalvomex.videoeditor.imagetovideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.adapter.CommandListAdapter;
import com.jalvomex.videoeditor.imagetovideo.host.HostPlayback;
import com.jalvomex.videoeditor.imagetovideo.host.MediaStoreProvider;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;

/** Steps the overlay tests share: a black 640x480 clip, its tool opened from "Video Tools", the export, a decoded frame. */
class OverlayFlow {
    static final int W = 640, H = 480;

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Makes the clip, taps the tool at this position of the "Video Tools" list and opens the editor it starts. */
    static dev_EditVideoActivity openTool(int position) throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4").getPath();
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=black:size=" + W + "x" + H + ":rate=10", "-t", "3",
                "-pix_fmt", "yuv420p", clip);
        HostPlayback.registerClip(clip);
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        EditorState.videoPath = clip;
        new CommandListAdapter(player).getView(position, null, null).findViewById(R.id.dev_ivCommand).performClick();
        dev_EditVideoActivity a = Robolectric.buildActivity(dev_EditVideoActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        a.onWindowFocusChanged(true);
        HostPlayback.prepare(a.videoView);
        settle();
        return a;
    }

    /** Taps Create, waits for ffmpeg and the 2 s delay, and returns the frame of the result the player is opened on. */
    static byte[] export(dev_EditVideoActivity a) throws Exception {
        Intent next = EditToolsTest.export(a.createButton);
        assertEquals(dev_VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("result", next.getStringExtra("fromactivity"));
        assertEquals(EditorState.videoPath, next.getStringExtra("videopath"));
        byte[] rgb = run("ffmpeg", "-v", "error", "-i", next.getStringExtra("videopath"), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        assertEquals(W * H * 3, rgb.length);
        return rgb;
    }

    /** The pixel at video coordinates x, y as 0xRRGGBB. */
    static int rgb(byte[] f, int x, int y) {
        int i = (y * W + x) * 3;
        return (f[i] & 255) << 16 | (f[i + 1] & 255) << 8 | (f[i + 2] & 255);
    }

    /** The overlay's preview place and size mapped to video pixels, as the export maps them: x, y, w, h. */
    static int[] mapped(dev_EditVideoActivity a) {
        float sx = W / (float) a.videoView.getWidth(), sy = H / (float) a.videoView.getHeight();
        return new int[] {(int) (a.waterMarkImage.getX() * sx), (int) (a.waterMarkImage.getY() * sy),
                (int) (a.waterMarkImage.getWidth() * sx), (int) (a.waterMarkImage.getHeight() * sy)};
    }

    /** Checks a band 3 to 6 pixels around the mapped overlay (2 taller, as the export scales it) is black. */
    static void assertBlackAround(byte[] f, int[] m) {
        for (int d = 3; d <= 6; d++) {
            for (int x = m[0] - d; x <= m[0] + m[2] + d; x++) {
                assertEquals(0, rgb(f, x, m[1] - d) & 0xE0E0E0);
                assertEquals(0, rgb(f, x, m[1] + m[3] + 2 + d) & 0xE0E0E0);
            }
            for (int y = m[1] - d; y <= m[1] + m[3] + 2 + d; y++) {
                assertEquals(0, rgb(f, m[0] - d, y) & 0xE0E0E0);
                assertEquals(0, rgb(f, m[0] + m[2] + d, y) & 0xE0E0E0);
            }
        }
    }

    /** A finger drag on the view, in screen pixels. */
    static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    static byte[] run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        assertEquals(0, p.waitFor());
        return out.toByteArray();
    }
}
