/*
 * Checks that the tab screen's row of tab labels, its pager and its indicator strip stay in step.
 * Each test starts from a fresh screen built in start(), and the controller is kept so that the
 * rotation test can re-create the screen. settle() plays the part of device frames: it advances
 * the main looper and draws the window, so the pager's scroll finishes before the page and the
 * indicator are read.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.BrowseMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The tab screen's strip and pager follow each other. */
@RunWith(RobolectricTestRunner.class)
public class TabScreenTest {

    /**
     * Kept for recreate(). The activity field must be read again from the controller after each
     * re-creation, because a new instance replaces the old one.
     */
    ActivityController<dev_TabActionActivity> controller;
    dev_TabActionActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(dev_TabActionActivity.class).setup();
        activity = controller.get();
    }

    /** Lets the pager run its scroll, as a device's frames do. */
    void settle() {
        // 20 rounds of 50 ms give the scroll one second of looper time, with a draw after each
        // step because a view's computeScroll runs during drawing.
        for (int k = 0; k < 20; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View root = activity.getWindow().getDecorView();
            // The decor must already be laid out, since a zero width or height would make
            // createBitmap throw.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void showsThreeTabsOverThreePages() {
        assertEquals(3, activity.tabContainer.getChildCount());
        assertEquals("VIDEOS", ((TextView) activity.tabContainer.getChildAt(0)).getText().toString());
        assertEquals("AUDIOS", ((TextView) activity.tabContainer.getChildAt(1)).getText().toString());
        assertEquals("IMAGES", ((TextView) activity.tabContainer.getChildAt(2)).getText().toString());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        // The strip holds the same pager instance that the screen shows.
        assertEquals(activity.viewPager, activity.tabStrip.pager);
    }

    @Test
    public void tappingATabChangesPageAndIndicator() {
        activity.tabContainer.getChildAt(2).performClick();
        settle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.tabStrip.currentPosition);
        // An offset of 0 means the scroll ended exactly on page 2, not partway there.
        assertEquals(0f, activity.tabStrip.currentPositionOffset, 0.001f);
    }

    /** A rotation re-creates the screen, and the pages on show come back from their saved state. */
    @Test
    public void rotationRestoresThePagesOnShow() throws Exception {
        BrowseMedia.ffmpeg(BrowseMedia.appFolder(), "a.mp4");
        BrowseMedia.jpeg(BrowseMedia.appFolder(), "b.jpg");
        // Each round taps a tab, re-creates the screen and checks that the page and its one-file
        // grid came back.
        for (int tab : new int[] {0, 2}) {
            activity.tabContainer.getChildAt(tab).performClick();
            settle();
            controller.recreate();
            activity = controller.get();
            settle();
            assertEquals(tab, activity.viewPager.getCurrentItem());
            GridView grid = tab == 0 ? BrowseMedia.page(activity, VideoFragment.class).gridView
                    : BrowseMedia.page(activity, ImageFragment.class).gridView;
            // One child each: a.mp4 on the Videos page and b.jpg on the Images page.
            assertEquals(1, grid.getChildCount());
        }
    }

    @Test
    public void swipingThePagerChangesPageAndIndicator() {
        View pager = activity.viewPager;
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        // Eight moves 10 ms apart each step left by a tenth of the width, from 0.9 to 0.1 of it.
        // That is an 80% drag over 90 ms, which must land on the next page (1) and no further.
        for (int k = 1; k <= 8; k++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, w * (0.9f - k * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        settle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.tabStrip.currentPosition);
    }
}
