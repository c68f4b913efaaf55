/*
 * Tests the trim, slow motion and fast motion tools through the range chosen on
 * dev_VideoSliceSeekBar. The drag helper turns bar values into touch positions and sends a down, a
 * move and an up, as a finger would. The labels, the seek position and the play button are checked
 * after each step, and then the exported file is checked for its first frame time, duration and
 * audio. Slow and fast motion take the same 1 s to 3 s range and differ only in the speed picked
 * on the spinner.
 */
package com.jalvomex.videoeditor.imagetovideo;

import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.clip;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.duration;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.export;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.lumas;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.openTool;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.probe;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.start;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.extrautils.dev_VideoSliceSeekBar;
import com.jalvomex.videoeditor.imagetovideo.host.HostPlayback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The range chosen on the slice bar, trimmed, slowed or sped up. */
@RunWith(RobolectricTestRunner.class)
public class TrimTest {

    /** Drags a handle of the bar from one value to another, as a finger does. */
    static void drag(dev_VideoSliceSeekBar bar, int from, int to) {
        // The bar leaves an edge of 10 dp on each side and spreads values 0 to 4000 over the rest;
        // with density 1 and a width of 420 px, edge is 10 and span is 0.1 px, so value 1500 falls
        // at x 160.
        float edge = 10 * bar.getResources().getDisplayMetrics().density;
        float span = (bar.getWidth() - 2 * edge) / 4000f;
        // Touches go along the bar's vertical middle.
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down must land on the handle at the from value for the move to drag that handle.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, edge + from * span, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, edge + to * span, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, edge + to * span, y, 0));
    }

    @Test
    public void trimExportsTheDraggedRangeInWholeSeconds() throws Exception {
        // This openTool comes from EditToolsTest and takes the tool name and clip path, unlike the
        // one in OverlayFlow.
        dev_EditVideoActivity editor = openTool("vcuttor", clip("clip.mp4"));
        dev_VideoSliceSeekBar bar = editor.videoSeekBar;
        // The 4 s clip starts with its handles at both ends.
        assertEquals("00:00:00", editor.leftSeekLabel.getText().toString());
        assertEquals("00:00:04", editor.rightSeekLabel.getText().toString());

        // Moves the left handle from 0 to 1500 and the right from 4000 to 3900; the checks allow
        // 30 either way, since values pass through pixels.
        drag(bar, 0, 1500);
        drag(bar, 4000, 3900);
        assertEquals(1500, bar.getLeftProgress(), 30);
        assertEquals(3900, bar.getRightProgress(), 30);
        // Moving the left handle seeks the video to the start of the range.
        assertEquals(bar.getLeftProgress(), editor.videoView.getCurrentPosition());
        // Labels show whole seconds with the part dropped: 1500 ms gives 00:00:01 and 3900 ms
        // gives 00:00:03.
        assertEquals("00:00:01", editor.leftSeekLabel.getText().toString());
        assertEquals("00:00:03", editor.rightSeekLabel.getText().toString());

        // Play starts at the left handle and hides the play button.
        editor.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(editor.videoView.isPlaying());
        assertEquals(bar.getLeftProgress(), editor.videoView.getCurrentPosition());
        assertEquals(View.GONE, editor.playButton.getVisibility());
        // Reaching the right handle must stop playback and show the play button again.
        editor.videoView.seekTo(bar.getRightProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(editor.videoView.isPlaying());
        assertEquals(View.VISIBLE, editor.playButton.getVisibility());

        Intent result = export(editor.createButton);
        String out = result.getStringExtra("videopath");
        // 1.5 s to 3.9 s is cut as 1 s to 3 s
        double[][] frames = lumas(out);
        assertEquals(1.0, time(frames[0]), 0.01);
        // The cut lasts 2 s, within 0.25 s, as probe reports for the first video stream.
        assertEquals(2.0, Double.parseDouble(probe(out, "stream=duration", "v:0")), 0.25);
        dev_VideoViewActivity player = start(dev_VideoViewActivity.class, result);
        assertEquals(View.VISIBLE, player.shareButton.getVisibility());
        player.shareButton.performClick();
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent's EXTRA_STREAM Uri must point at the trimmed file.
        assertEquals(out, ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void labelsShowHoursMinutesAndSeconds() throws Exception {
        dev_EditVideoActivity editor = openTool("vcuttor", clip("clip.mp4"));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so the label reads 01:02:05.
        HostPlayback.prepare(editor.videoView, 3725000);
        assertEquals("00:00:00", editor.leftSeekLabel.getText().toString());
        assertEquals("01:02:05", editor.rightSeekLabel.getText().toString());
        // 75000 ms is 75 s, or 1 min 15 s.
        editor.videoSeekBar.setRightProgress(75000);
        assertEquals("00:01:15", editor.rightSeekLabel.getText().toString());
        // Passing false to formatTime gives the same time without zero padding.
        assertEquals("0:1:15", dev_EditVideoActivity.formatTime(75000, false));
    }

    /** Slow motion by 3 and fast motion by 2 of 1 s to 3 s. */
    @Test
    public void slowAndFastMotionCoverTheRangeAtTheirSpeed() throws Exception {
        String path = clip("clip.mp4");
        String[] actions = {"vslowmotion", "vfastmotion"};
        // The 2 s range slowed by 3 lasts 6 s, and sped up by 2 it lasts 1 s.
        double[] lengths = {6.0, 1.0};
        for (int i = 0; i < 2; i++) {
            dev_EditVideoActivity editor = openTool(actions[i], path);
            editor.videoSeekBar.setLeftProgress(1000);
            editor.videoSeekBar.setRightProgress(3000);
            // Position 1 for slow motion and 0 for fast motion pick the factors of 3 and 2.
            editor.waterInputSpinner.setSelection(1 - i);
            String out = export(editor.createButton).getStringExtra("videopath");
            double[][] frames = lumas(out);
            assertEquals(lengths[i], duration(out), 0.25);
            assertEquals(1.0, time(frames[0]), 0.01);
            // The last frame must still come from just before the 3 s end, within 0.15 s, so the
            // whole range is kept at either speed.
            assertEquals(2.9, time(frames[frames.length - 1]), 0.15);
            // An empty answer for the audio streams means the output has no audio.
            assertEquals("", probe(out, "stream=codec_name", "a"));
        }
    }
}
