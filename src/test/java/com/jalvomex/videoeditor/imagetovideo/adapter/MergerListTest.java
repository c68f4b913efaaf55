/*
 * Checks the merge screen's grid, reached from the player's tool adapter. tiles() turns the grid's
 * adapter into a list of items, with a video given as its path and the add tile as the string
 * "add", and asserts the grid has a child for each item. The test opens the merge screen, cancels
 * a pick, completes a pick through the add tile's result and then deletes the new tile, reading
 * the list after each step.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.jalvomex.videoeditor.imagetovideo.BrowseMedia;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.dev_MergerCollageActivity;
import com.jalvomex.videoeditor.imagetovideo.dev_VideoViewActivity;
import com.jalvomex.videoeditor.imagetovideo.host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The merge list shows the current video and the add tile, adds a pick after a cancelled one and deletes a tile. */
@RunWith(RobolectricTestRunner.class)
public class MergerListTest {

    static List<Object> tiles(GridView grid) {
        // Idles first so that adapter changes from clicks and results are applied before the items
        // and children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            items.add(grid.getAdapter().getItem(i));
        }
        // Equal counts show the grid has laid out every tile, so callers can use getChildAt on any
        // position.
        assertEquals(items.size(), grid.getChildCount());
        return items;
    }

    @Test
    public void addTileAddsThePickAfterACancelAndDeleteRemovesIt() throws Exception {
        BrowseMedia.appFolder();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        File current = BrowseMedia.ffmpeg(dir, "a.mp4");
        File picked = BrowseMedia.ffmpeg(dir, "b.mp4");
        Activity player = Robolectric.buildActivity(dev_VideoViewActivity.class, new Intent()
                .putExtra("videopath", current.getPath()).putExtra("fromactivity", "main")).setup().get();
        // the tool click's merge branch, which no tool in the list leads to
        CommandListAdapter tools = new CommandListAdapter(player);
        // Renaming the first command makes its tile's click take the merge branch instead of its
        // own tool.
        tools.commandNames[0] = "vmerger";
        tools.getView(0, null, null).findViewById(R.id.dev_ivCommand).performClick();
        Intent start = BrowseMedia.next();
        Activity merger = Robolectric.buildActivity(dev_MergerCollageActivity.class, start).setup().get();
        GridView grid = (GridView) merger.findViewById(R.id.dev_gvMergerList);
        assertEquals(Arrays.asList(current.getPath(), "add"), tiles(grid));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.dev_llDelete).getVisibility());
        // Only video tiles show a delete control; the add tile hides it.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.dev_llDelete).getVisibility());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent cancelled = shadowOf(merger).getNextStartedActivityForResult().intent;
        // A cancelled result with no data must leave the items unchanged.
        shadowOf(merger).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(current.getPath(), "add"), tiles(grid));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent pick = shadowOf(merger).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        // The picked video comes back as a content URI from MediaStoreProvider.uriOf, and its path
        // is inserted before "add", which stays last.
        shadowOf(merger).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(MediaStoreProvider.uriOf(picked.getPath())));
        assertEquals(Arrays.asList(current.getPath(), picked.getPath(), "add"), tiles(grid));

        // Deleting tile 1 removes only the picked video, and the current one stays first.
        grid.getChildAt(1).findViewById(R.id.dev_llDelete).performClick();
        assertEquals(Arrays.asList(current.getPath(), "add"), tiles(grid));
    }
}
