package com.jalvomex.videoeditor.imagetovideo.tabtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** J3: the Videos tab lists the app folder's videos, opens the preview and deletes on Yes. */
@RunWith(RobolectricTestRunner.class)
public class VideosTabTest {

    static GridView videosGrid() {
        dev_TabActionActivity tabs = Robolectric.buildActivity(dev_TabActionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Object page : tabs.getSupportFragmentManager().getFragments()) {
            if (page instanceof VideoFragment) return ((VideoFragment) page).gridView;
        }
        throw new AssertionError("no videos page");
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tapOpensPreviewThatPlaysAndSharesAndYesDeletes() throws Exception {
        File mine = BrowseMedia.ffmpeg(BrowseMedia.appFolder(), "clip.mp4");
        GridView grid = videosGrid();
        View row = grid.getChildAt(0);
        row.performClick();
        Intent open = next();
        assertEquals(dev_MyVideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("mylist", open.getStringExtra("fromactivity"));
        dev_MyVideoViewActivity preview = Robolectric.buildActivity(dev_MyVideoViewActivity.class, open).setup().get();
        VideoView video = (VideoView) preview.findViewById(R.id.dev_videoview);
        HostPlayback.prepare(video);
        preview.findViewById(R.id.dev_btnPlay).performClick();
        assertTrue(video.isPlaying());
        View share = preview.findViewById(R.id.dev_btnShare);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertFalse(video.isPlaying());
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(mine, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));

        BrowseMedia.answerDelete(row, DialogInterface.BUTTON_POSITIVE);
        assertFalse(mine.exists());
    }

    @Test
    public void listsVideosUnderTheAppFolderOnly() throws Exception {
        File app = BrowseMedia.appFolder();
        File top = BrowseMedia.ffmpeg(app, "a.mp4");
        File deeper = BrowseMedia.ffmpeg(new File(app, "sub"), "b.mp4");
        BrowseMedia.ffmpeg(new File(Environment.getExternalStorageDirectory(), "Movies"), "c.mp4");
        BrowseMedia.jpeg(app, "d.jpg");
        GridView grid = videosGrid();
        Set<String> listed = new HashSet<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Cursor row = (Cursor) grid.getAdapter().getItem(i);
            listed.add(row.getString(row.getColumnIndex("_data")));
        }
        assertEquals(new HashSet<String>(Arrays.asList(top.getPath(), deeper.getPath())), listed);
    }

    @Test
    public void noKeepsTheVideo() throws Exception {
        File mine = BrowseMedia.ffmpeg(BrowseMedia.appFolder(), "clip.mp4");
        BrowseMedia.answerDelete(videosGrid().getChildAt(0), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(mine.exists());
    }
}
