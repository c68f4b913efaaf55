/*
 * Exercises the Images tab. imagesGrid() taps the third tab and takes the grid from the
 * ImageFragment page, open() taps a tile's thumbnail and builds the viewer from the intent it
 * started, and assertShares() checks the chooser that the viewer's share button starts. The GIF
 * and JPEG tests show that the viewer picks its view by file type, a WebView for GIFs and an
 * ImageView for JPEGs, and then answer the tile's delete dialog. The listing test fixes which
 * files under the app folder appear.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalvomex.videoeditor.imagetovideo.BrowseMedia;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.dev_GifViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The Images tab lists the app folder's JPEGs and GIFs, opens the viewer and deletes on Yes. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTabTest {

    static GridView imagesGrid() {
        dev_TabActionActivity tabs = Robolectric.buildActivity(dev_TabActionActivity.class).setup().get();
        // Index 2 is the IMAGES tab, and tapping it moves the pager to the images page before the
        // fragment is looked up.
        tabs.tabContainer.getChildAt(2).performClick();
        return BrowseMedia.page(tabs, ImageFragment.class).gridView;
    }

    /** Taps the tile's image and shows the viewer it starts, as its window gains focus. */
    static dev_GifViewerActivity open(View tile) {
        tile.findViewById(R.id.dev_ivVideoThumb).performClick();
        Intent open = BrowseMedia.next();
        // Every tile opens the viewer with fromactivity set to listviewer.
        assertEquals("listviewer", open.getStringExtra("fromactivity"));
        dev_GifViewerActivity viewer = Robolectric.buildActivity(dev_GifViewerActivity.class, open).setup().get();
        viewer.onWindowFocusChanged(true);
        return viewer;
    }

    /** The stream the viewer's share button sends, checked against the file and its type. */
    static void assertShares(dev_GifViewerActivity viewer, File file, String type) {
        viewer.findViewById(R.id.dev_btnShare).performClick();
        // The started activity is the chooser, and the send intent it wraps carries the type and
        // the stream.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        assertEquals(file, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
    }

    @Test
    public void gifOpensInTheWebViewSharesAsGifAndYesDeletes() throws Exception {
        File gif = BrowseMedia.ffmpeg(new File(BrowseMedia.appFolder(), "gifs"), "anim.gif");
        View tile = imagesGrid().getChildAt(0);
        dev_GifViewerActivity viewer = open(tile);
        WebView web = (WebView) viewer.findViewById(R.id.dev_webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src=\"file://" + gif.getPath() + "\""));
        assertShares(viewer, gif, "image/gif");

        BrowseMedia.answerDelete(tile, DialogInterface.BUTTON_POSITIVE);
        assertFalse(gif.exists());
    }

    @Test
    public void jpegOpensInTheImageViewSharesAsJpegAndNoKeepsIt() throws Exception {
        File jpeg = BrowseMedia.jpeg(BrowseMedia.appFolder(), "photo.jpg");
        View tile = imagesGrid().getChildAt(0);
        dev_GifViewerActivity viewer = open(tile);
        ImageView image = (ImageView) viewer.findViewById(R.id.dev_ivImage);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The ImageView must hold a decoded bitmap, while the WebView stays hidden for a JPEG.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(View.GONE, viewer.findViewById(R.id.dev_webView).getVisibility());
        assertShares(viewer, jpeg, "image/jpeg");

        BrowseMedia.answerDelete(tile, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(jpeg.exists());
    }

    @Test
    public void listsJpegsAndGifsUnderTheAppFolderButNoStickers() throws Exception {
        File app = BrowseMedia.appFolder();
        File top = BrowseMedia.jpeg(app, "a.jpg");
        File sub = BrowseMedia.ffmpeg(new File(app, "gifs"), "b.gif");
        File deep = BrowseMedia.jpeg(new File(app, "snaps/one"), "c.jpg");
        BrowseMedia.jpeg(app, "sticker_1.jpg");
        BrowseMedia.jpeg(new File(app, "stickers"), "sticker_2.jpg");
        BrowseMedia.jpeg(app, "e.png");
        BrowseMedia.jpeg(Environment.getExternalStorageDirectory(), "f.jpg");
        // Files at any depth under the app folder count (gifs, snaps/one). Both sticker_ files,
        // the .png and the JPEG outside the app folder are left out.
        BrowseMedia.assertLists(imagesGrid().getAdapter(), top, sub, deep);
    }
}
