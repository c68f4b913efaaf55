/*
 * Drives the video-picking flow under Robolectric: the tab screen's floating button leads to a
 * list of the device's videos, a picked clip opens the player, and the player's Edit dialog starts
 * each tool screen. videoList() builds the tab screen and then the list screen from the intent the
 * button started, and waits on the main looper until the list's grid has an adapter. Both tests
 * read that grid. The first goes from the pick through play, pause, a touch seek and every tool
 * tile, and the second only checks which files the list includes.
 */
package com.jalvomex.videoeditor.imagetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.host.HostPlayback;
import com.jalvomex.videoeditor.imagetovideo.tabtool.dev_TabActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The floating button's video list opens the player, whose Edit offers the 15 tools. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickTest {

    /** The tab screen's floating button, then the list it opens once its loading task is done. */
    static GridView videoList() throws InterruptedException {
        dev_TabActionActivity tabs = Robolectric.buildActivity(dev_TabActionActivity.class).setup().get();
        tabs.findViewById(R.id.dev_btnFloat).performClick();
        dev_VideoListActivity list = Robolectric.buildActivity(dev_VideoListActivity.class, BrowseMedia.next()).setup().get();
        // Each round idles 100 ms of looper time and sleeps 20 ms of real time, which gives the
        // list's loading task room to set the adapter; after 100 rounds the loop stops even if no
        // adapter is set.
        for (int k = 0; k < 100 && list.gridView.getAdapter() == null; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A last idle drains posted work so the grid can lay out its children before callers use
        // getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        return list.gridView;
    }

    @Test
    public void pickedVideoPlaysSeeksAndEditOpensEachTool() throws Exception {
        BrowseMedia.ffmpeg(BrowseMedia.appFolder(), "mine.mp4");
        File clip = BrowseMedia.ffmpeg(new File(Environment.getExternalStorageDirectory(), "DCIM"), "clip.mp4");
        GridView list = videoList();
        // Of the two clips only the one under DCIM is listed; mine.mp4 sits in the app folder,
        // which the list leaves out.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = BrowseMedia.next();
        assertEquals(clip.getPath(), play.getStringExtra("videopath"));
        dev_VideoViewActivity player = Robolectric.buildActivity(dev_VideoViewActivity.class, play).setup().get();
        HostPlayback.prepare(player.videoView);
        assertEquals("00:03", player.rightSeekText.getText().toString());
        assertEquals(3000, player.videoSeekBar.getMax());
        // Playback has started on its own after setup, and each playButton click below toggles it.
        assertTrue(player.videoView.isPlaying());
        player.playButton.performClick();
        assertFalse(player.videoView.isPlaying());
        player.playButton.performClick();
        assertTrue(player.videoView.isPlaying());

        SeekBar bar = player.videoSeekBar;
        long t = SystemClock.uptimeMillis();
        // A tap at 5/6 of the bar's width aims at about 2500 of its 3000 max; after it the player
        // must be paused, the video must be at the bar's progress and the left label must read
        // 00:02.
        float x = bar.getWidth() * 5 / 6f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse(player.videoView.isPlaying());
        assertEquals(bar.getProgress(), player.videoView.getCurrentPosition());
        assertEquals("00:02", player.leftSeekText.getText().toString());

        player.findViewById(R.id.dev_Edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Video Tools", BrowseMedia.find(dialog.getWindow().getDecorView(), TextView.class).getText().toString());
        GridView tools = BrowseMedia.find(dialog.getWindow().getDecorView(), GridView.class);
        // All 15 tool tiles must be laid out as children, since the loop reaches each one through
        // getChildAt.
        assertEquals(15, tools.getChildCount());
        for (int i = 0; i < 15; i++) {
            tools.getChildAt(i).findViewById(R.id.dev_ivCommand).performClick();
            Intent tool = BrowseMedia.next();
            // Each tool receives the picked clip's path, not the app folder's one.
            assertEquals(clip.getPath(), tool.getStringExtra("videopath"));
            // the snapshot (6th) and split (7th) tools open the preview screen in their mode
            String screen = i == 5 || i == 6 ? dev_MyVideoViewActivity.class.getName() : dev_EditVideoActivity.class.getName();
            assertEquals(screen, tool.getComponent().getClassName());
            // Only those two tools send a fromactivity extra; for the rest getStringExtra returns
            // null.
            assertEquals(i == 5 ? "editsanpactivity" : i == 6 ? "editactivity" : null, tool.getStringExtra("fromactivity"));
        }
    }

    @Test
    public void listsTheDevicesVideosOutsideTheAppFolder() throws Exception {
        File app = BrowseMedia.appFolder();
        BrowseMedia.ffmpeg(app, "a.mp4");
        BrowseMedia.ffmpeg(new File(app, "sub"), "b.mp4");
        BrowseMedia.jpeg(Environment.getExternalStorageDirectory(), "c.jpg");
        File root = BrowseMedia.ffmpeg(Environment.getExternalStorageDirectory(), "d.mp4");
        File deep = BrowseMedia.ffmpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), "e.mp4");
        // Only d.mp4 at the storage root and e.mp4 in DCIM/Camera qualify; the app folder's
        // videos, even in its sub folder, are left out, and so is the JPEG.
        BrowseMedia.assertLists(videoList().getAdapter(), root, deep);
    }
}
