/*
 * Exercises the Videos tab, where videosGrid() builds the tab screen and takes the grid from its
 * VideoFragment page. The first test taps a tile, builds the preview from the intent it started,
 * plays and shares the clip, then answers the tile's delete dialog and checks that the same grid
 * empties. The other tests fix which files are listed and check that answering no changes nothing.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import com.jalvomex.videoeditor.imagetovideo.BrowseMedia;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.dev_MyVideoViewActivity;
import com.jalvomex.videoeditor.imagetovideo.host.HostPlayback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The Videos tab lists the app folder's videos, opens the preview and deletes on Yes, the open grid dropping the tile. */
@RunWith(RobolectricTestRunner.class)
public class VideosTabTest {

    static GridView videosGrid() {
        return BrowseMedia.page(Robolectric.buildActivity(dev_TabActionActivity.class).setup().get(), VideoFragment.class).gridView;
    }

    @Test
    public void tapOpensPreviewThatPlaysAndSharesAndYesDeletes() throws Exception {
        File mine = BrowseMedia.ffmpeg(BrowseMedia.appFolder(), "clip.mp4");
        GridView grid = videosGrid();
        View row = grid.getChildAt(0);
        // A click on the tile itself, not on a child view, opens the preview marked mylist.
        row.performClick();
        Intent open = BrowseMedia.next();
        assertEquals(dev_MyVideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("mylist", open.getStringExtra("fromactivity"));
        dev_MyVideoViewActivity preview = Robolectric.buildActivity(dev_MyVideoViewActivity.class, open).setup().get();
        VideoView video = (VideoView) preview.findViewById(R.id.dev_videoview);
        // The VideoView goes through HostPlayback.prepare before the play button is used.
        HostPlayback.prepare(video);
        preview.findViewById(R.id.dev_btnPlay).performClick();
        assertTrue(video.isPlaying());
        View share = preview.findViewById(R.id.dev_btnShare);
        assertEquals(View.VISIBLE, share.getVisibility());
        // Sharing pauses playback before the chooser starts.
        share.performClick();
        assertFalse(video.isPlaying());
        Intent send = BrowseMedia.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // The stream is a file URI whose path maps back to the listed file.
        assertEquals(mine, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));

        BrowseMedia.answerDelete(row, DialogInterface.BUTTON_POSITIVE);
        assertFalse(mine.exists());
        // the open grid drops the tile at once
        BrowseMedia.assertLists(grid.getAdapter());
        // Zero children shows the grid laid out again after its adapter emptied.
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void listsVideosUnderTheAppFolderOnly() throws Exception {
        File app = BrowseMedia.appFolder();
        File top = BrowseMedia.ffmpeg(app, "a.mp4");
        File deeper = BrowseMedia.ffmpeg(new File(app, "sub"), "b.mp4");
        BrowseMedia.ffmpeg(new File(Environment.getExternalStorageDirectory(), "Movies"), "c.mp4");
        BrowseMedia.jpeg(app, "d.jpg");
        GridView grid = videosGrid();
        // Only the app folder's videos count, at any depth; the Movies clip outside the folder and
        // the JPEG inside it are left out.
        BrowseMedia.assertLists(grid.getAdapter(), top, deeper);
        // the rows' thumbnail lookups leave no cursor held open by the screen
        assertEquals(0, shadowOf((Activity) grid.getContext()).getManagedCursors().size());
    }

    @Test
    public void noKeepsTheVideo() throws Exception {
        File mine = BrowseMedia.ffmpeg(BrowseMedia.appFolder(), "clip.mp4");
        GridView grid = videosGrid();
        BrowseMedia.answerDelete(grid.getChildAt(0), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(mine.exists());
        // After a no, the adapter still lists the file and the grid keeps its tile.
        BrowseMedia.assertLists(grid.getAdapter(), mine);
        assertEquals(1, grid.getChildCount());
    }
}
