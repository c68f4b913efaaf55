/*
 * Tests that a sticker chosen in dev_StickerTabActivity ends up burnt into the exported video at
 * the place it was dragged to. The editor opens the picker for a result, the picker is recreated
 * as if turned, and the first sticker of the first page is tapped. The path it returns is handed
 * back to the editor, the overlay is dragged, and the video is exported through OverlayFlow. The
 * exported frame's colour is then compared with the sticker's own pixel, and the band around it
 * must stay black.
 */
package com.jalvomex.videoeditor.imagetovideo;

import static com.jalvomex.videoeditor.imagetovideo.OverlayFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.sticker.dev_StickerTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

/** A sticker picked from its pages, sent back and burnt in. */
@RunWith(RobolectricTestRunner.class)
public class StickerWatermarkTest {

    @Test
    public void tappedStickerIsBurntInWhereDragged() throws Exception {
        // Position 10 of the Video Tools list is the tool whose overlay button opens the sticker
        // picker.
        dev_EditVideoActivity a = openTool(10);
        a.addWaterMarkButton.performClick();
        // The picker is started for a result, so its request intent is kept so the answer can be
        // handed back to the editor later.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        ActivityController<dev_StickerTabActivity> controller = Robolectric.buildActivity(dev_StickerTabActivity.class, started.intent)
                .setup();
        settle();
        // turned while picking: the pages come back from their saved state
        controller.recreate();
        dev_StickerTabActivity picker = controller.get();
        settle();
        // The tab strip's first child holds one TextView per page, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.dev_tabs)).getChildAt(0);
        assertEquals("SMILEY", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("BIRTHDAY", ((TextView) tabs.getChildAt(1)).getText().toString());
        // the first open copied the assets to the app folder
        File stickers = new File(Environment.getExternalStorageDirectory(), "VideoEditor/Sticker");
        for (String page : new String[] {"Smiley", "BirthDay"}) {
            String[] names = new File(stickers, page).list();
            Arrays.sort(names);
            // Each page folder holds 4 entries, and .nomedia sorts first because '.' comes before
            // digits and letters.
            assertEquals(page, 4, names.length);
            assertEquals(".nomedia", names[0]);
        }

        GridView grid = (GridView) picker.findViewById(R.id.dev_gvVideoList);
        // Grid item 0 is a path under the Smiley folder, so the first page is the one shown.
        String path = (String) grid.getAdapter().getItem(0);
        assertTrue(path.startsWith(new File(stickers, "Smiley").getPath()));
        grid.getChildAt(0).findViewById(R.id.dev_ivVideoThumb).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(path, shadowOf(picker).getResultIntent().getStringExtra("stickerpath"));
        // Robolectric does not pass the picker's result back by itself, so it is handed to the
        // editor here with the same request intent.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();

        assertEquals(View.VISIBLE, a.waterMarkFrame.getVisibility());
        // The overlay starts 100 px wide before it is dragged.
        assertEquals(100, a.waterMarkImage.getWidth());
        // The finger moves 40 px right and 120 px down, taking the overlay with it.
        drag(a.waterMarkImage, 5, 5, 45, 125);
        int[] m = mapped(a);
        byte[] f = export(a);
        // the sticker's own colour at a fifth of its height, midway across
        Bitmap sticker = BitmapFactory.decodeFile(path);
        // c is the sticker pixel at half width and a fifth of the height, and o is the frame pixel
        // at the same relative point of the mapped overlay.
        int c = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 5), o = rgb(f, m[0] + m[2] / 2, m[1] + m[3] / 5);
        // Shifts of 0, 8 and 16 check blue, green and red in turn, each within 24 of the sticker's
        // value.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(c >> shift & 255, o >> shift & 255, 24);
        }
        assertBlackAround(f, m);
    }
}
