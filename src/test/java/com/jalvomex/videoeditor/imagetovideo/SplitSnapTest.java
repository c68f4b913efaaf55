/*
 * Tests of the snapshot and split tools, each driving dev_MyVideoViewActivity as openPlayer starts
 * it: the tool name goes into EditorState before start and the clip path and caller name go in as
 * intent extras. HostPlayback.prepare then reports the clip prepared, and later calls with a
 * length in milliseconds make the player rebuild its list of part counts. The shared helpers from
 * EditToolsTest tap Create and return the intent the tool sends on, and the written files are
 * checked through probe, duration, lumas and time. Each test then starts the next screen from that
 * intent and checks what it shows.
 */
package com.jalvomex.videoeditor.imagetovideo;

import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.appFolder;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.clip;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.duration;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.export;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.lumas;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.probe;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.start;
import static com.jalvomex.videoeditor.imagetovideo.EditToolsTest.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import com.jalvomex.videoeditor.imagetovideo.host.HostPlayback;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Snapshot and split from dev_MyVideoViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplitSnapTest {

    /** The player as CommandClickListener opens it for the tool, its clip reported prepared. */
    static dev_MyVideoViewActivity openPlayer(String action, String from) throws Exception {
        // The tool is chosen through this static field rather than the intent, so it has to be set
        // before start for the new activity to find it.
        EditorState.action = action;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dev_MyVideoViewActivity.class);
        intent.putExtra("fromactivity", from);
        intent.putExtra("videopath", clip("clip.mp4"));
        dev_MyVideoViewActivity player = start(dev_MyVideoViewActivity.class, intent);
        // Reports the clip prepared right after start; the tests below count on this as the
        // player's starting state, and partCountsFollowTheDuration calls it again with other
        // lengths.
        HostPlayback.prepare(player.videoView);
        return player;
    }

    /**
     * Gathers every spinner item in order, so a whole list can be compared at once; the items are
     * compared with Strings, so they match only if the adapter holds Strings.
     */
    static List<Object> counts(dev_MyVideoViewActivity player) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < player.spinner.getCount(); i++) {
            items.add(player.spinner.getItemAtPosition(i));
        }
        return items;
    }

    @Test
    public void snapshotTakesThePausedFrame() throws Exception {
        // The caller name is passed as "editsanpactivity", spelled as the player expects it.
        dev_MyVideoViewActivity player = openPlayer("vsnapattime", "editsanpactivity");
        assertEquals(View.VISIBLE, player.createButton.getVisibility());
        // Playback is started first so the test can check that letting go of the seek bar pauses
        // it.
        player.playButton.performClick();
        assertTrue(player.videoView.isPlaying());
        // 2500 on the seek bar is 2.5 s into the clip, and the snapshot should be taken at that
        // paused point.
        player.seekBar.setProgress(2500);
        player.onStopTrackingTouch(player.seekBar);
        assertFalse(player.videoView.isPlaying());

        Intent result = export(player.createButton);
        String snap = result.getStringExtra("imgpath");
        assertEquals(appFolder(), new File(snap).getParent());
        assertTrue(new File(snap).getName().matches("SNAP_clip_\\d+\\.jpg"));
        // probe answers one value per line in the order asked, so the snapshot must be a 192 by
        // 144 JPEG.
        assertEquals("mjpeg\n192\n144", probe(snap, "stream=codec_name,width,height"));
        // The frame time read back from the snapshot must be the paused 2.5 s, give or take 0.15
        // s.
        assertEquals(2.5, time(lumas(snap)[0]), 0.15);
        dev_GifViewerActivity viewer = start(dev_GifViewerActivity.class, result);
        assertEquals(View.VISIBLE, viewer.imageView.getVisibility());
        assertEquals(192, ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap().getWidth());
        viewer.shareButton.performClick();
        // Sharing starts a chooser, so the real share intent is its EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
    }

    @Test
    public void splitWritesThePartsShownInAGrid() throws Exception {
        dev_MyVideoViewActivity player = openPlayer("vspilter", "editactivity");
        // With the 4 s clip the default count is 2, so each part should last 2 s.
        assertEquals("2", player.splitCount);
        Intent result = export(player.createButton);
        File folder = new File(result.getStringExtra("projname"));
        assertEquals(appFolder(), folder.getParent());
        assertTrue(folder.getName().matches("clip_\\d+"));
        String[] parts = folder.list();
        Arrays.sort(parts);
        // The parts keep the SPILTVIDEO prefix with a two-digit index, and sorting puts 00 before
        // 01.
        assertEquals(Arrays.asList("SPILTVIDEO00.mp4", "SPILTVIDEO01.mp4"), Arrays.asList(parts));
        for (int i = 0; i < 2; i++) {
            String part = folder + "/" + parts[i];
            assertEquals(2.0, duration(part), 0.3);
            // Part i starts at 2.0 times i seconds of the source, so 0 s and then 2 s, within 0.01
            // s.
            assertEquals(2.0 * i, time(lumas(part)[0]), 0.01);
        }

        dev_VideoSpilterListActivity list = start(dev_VideoSpilterListActivity.class, result);
        assertEquals(2, list.gridView.getAdapter().getCount());
        // Tapping the second thumbnail must open the path at index 1 of the list's static
        // videoPaths.
        list.gridView.getChildAt(1).findViewById(R.id.dev_ivVideoThumb).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(dev_VideoSpilterListActivity.videoPaths.get(1), open.getStringExtra("videopath"));
        dev_MyVideoViewActivity preview = start(dev_MyVideoViewActivity.class, open);
        // Opened from the part list, the same player acts as a preview with its share button
        // shown.
        assertEquals("PREVIEW", preview.headerText.getText().toString());
        assertEquals(View.VISIBLE, preview.shareButton.getVisibility());
    }

    @Test
    public void partCountsFollowTheDuration() throws Exception {
        dev_MyVideoViewActivity player = openPlayer("vspilter", "editactivity");
        // The 4 s clip offers 2 and custom; 3000 ms leaves only custom, 7000 adds 3, and 30000
        // adds 4, 5 and 10, with custom always last.
        assertEquals(Arrays.asList("2", "custom"), counts(player));
        HostPlayback.prepare(player.videoView, 3000);
        assertEquals(Arrays.asList("custom"), counts(player));
        HostPlayback.prepare(player.videoView, 7000);
        assertEquals(Arrays.asList("2", "3", "custom"), counts(player));
        HostPlayback.prepare(player.videoView, 30000);
        assertEquals(Arrays.asList("2", "3", "4", "5", "10", "custom"), counts(player));
    }

    @Test
    public void customCountDialogRefusesBlankAndOutOfRange() throws Exception {
        dev_MyVideoViewActivity player = openPlayer("vspilter", "editactivity");
        HostPlayback.prepare(player.videoView, 30000);
        // In the 30 s list, position 5 is custom, and choosing it opens the count dialog.
        player.spinner.setSelection(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.dev_edInput1);
        View ok = dialog.findViewById(R.id.dev_btnOk);
        // OK with an empty field keeps the dialog open and shows the blank toast.
        ok.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("It doesn't allow Blank!", ShadowToast.getTextOfLatestToast());
        // 1 and 11 lie just outside the allowed 2 to 10; each clears the field and leaves
        // splitCount at 2.
        for (String wrong : new String[] {"1", "11"}) {
            input.setText(wrong);
            ok.performClick();
            assertTrue(dialog.isShowing());
            assertEquals("", input.getText().toString());
            assertEquals("Degree Values Must Between 2 and 10", ShadowToast.getTextOfLatestToast());
            assertEquals("2", player.splitCount);
        }
        // 7 is inside the range, so the dialog closes and both splitCount and the spinner label
        // become 7.
        input.setText("7");
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("7", player.splitCount);
        assertEquals("7", player.spinnerText.getText().toString());
    }
}
