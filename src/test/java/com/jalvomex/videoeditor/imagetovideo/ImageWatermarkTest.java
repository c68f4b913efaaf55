/*
 * Exercises the editor's image watermark flow: pickImage() answers the gallery pick with a JPEG
 * whose EXIF records a 90 degree turn, then the tests drag the overlay, size it from the spinner
 * or its custom dialog, and export it. Opening the editor, dragging, settling, mapped() and frame
 * reading come from OverlayFlow, and durations and the app folder from EditToolsTest. Colour
 * checks mask each pixel to the top two bits of each channel, so encoding noise cannot change the
 * result.
 */
package com.jalvomex.videoeditor.imagetovideo;

import static com.jalvomex.videoeditor.imagetovideo.OverlayFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jalvomex.videoeditor.imagetovideo.host.MediaStoreProvider;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A gallery image over the video, dragged, sized and burnt in. */
@RunWith(RobolectricTestRunner.class)
public class ImageWatermarkTest {

    /** Taps the image watermark tool's add button and answers its gallery pick with a 200x100 JPEG, red left and green right, recorded as turned 90 degrees. */
    static dev_EditVideoActivity pickImage(dev_EditVideoActivity a) throws Exception {
        // The add button is checked visible first, so a tool without it fails here rather than at
        // the pick.
        assertEquals(View.VISIBLE, a.addWaterMarkButton.getVisibility());
        a.addWaterMarkButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The started intent is a chooser; its EXTRA_INTENT is the ACTION_PICK for images.
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, inner.getAction());
        assertEquals("image/*", inner.getType());

        // A 200x100 image, red on the left half and, after clipping to x 100 to 200, green on the
        // right.
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Canvas c = new Canvas(b);
        c.clipRect(100, 0, 200, 100);
        c.drawColor(Color.GREEN);
        File image = new File(Environment.getExternalStorageDirectory(), "pic.jpg");
        FileOutputStream out = new FileOutputStream(image);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        // ROTATE_90 in EXIF is one source ImageOrientationHelper reads; turned 90 degrees
        // clockwise, the red left half comes out on top.
        ExifInterface exif = new ExifInterface(image.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();

        // The pick result carries the media store URI of the file, as a gallery would.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(MediaStoreProvider.uriOf(image.getPath())));
        settle();
        return a;
    }

    @Test
    public void pickedImageStandsUprightAndIsBurntInWhereDragged() throws Exception {
        // After the pick the overlay is square at 100 by 100, the first size in the list.
        dev_EditVideoActivity a = pickImage(openTool(8));
        assertEquals(View.VISIBLE, a.waterMarkFrame.getVisibility());
        assertEquals(100, a.waterMarkImage.getWidth());
        assertEquals(100, a.waterMarkImage.getHeight());
        // Grabbing at 5,5 and releasing at 105,65 moves the overlay by 100,60 from the origin,
        // keeping the grab offset.
        drag(a.waterMarkImage, 5, 5, 105, 65);
        assertEquals(100f, a.waterMarkImage.getX(), 0.01f);
        assertEquals(60f, a.waterMarkImage.getY(), 0.01f);

        // the trim starts a second in, so two of the three seconds are burnt
        a.videoSeekBar.setLeftProgress(1000);
        // Taken before export; the uses below read m as x, y, width and height.
        int[] m = mapped(a);
        byte[] f = export(a);
        assertEquals(2.0, EditToolsTest.duration(EditorState.videoPath), 0.15);
        // turned upright: red above green
        int cx = m[0] + m[2] / 2;
        // Masking with 0xC0C0C0 keeps each channel's top two bits: red must be at least 0xC0, with
        // green and blue under 0x40.
        assertEquals(0xC00000, rgb(f, cx, m[1] + m[3] / 4) & 0xC0C0C0);
        assertEquals(0x00C000, rgb(f, cx, m[1] + m[3] * 3 / 4) & 0xC0C0C0);
        assertBlackAround(f, m);
    }

    /** Create before an overlay is added, or with one of no width, stops at its toast; once one is sized, Create exports. */
    @Test
    public void createWithNoOverlayStopsAtItsToast() throws Exception {
        // no text made yet, as when the app has just started
        EditorState.watermarkBitmap = null;
        // Kept outside the loop so the last editor opened is reused for the image steps below.
        dev_EditVideoActivity a = null;
        for (int tool : new int[] {9, 10, 8}) {
            a = openTool(tool);
            String clip = EditorState.videoPath;
            ShadowToast.reset();
            a.createButton.performClick();
            assertEquals("Watermark Not Added... ", ShadowToast.getTextOfLatestToast());
            assertFalse(a.progressDialog.isShowing());
            // No export started: the progress dialog stays hidden and the shared video path is not
            // replaced by an output path.
            assertEquals(clip, EditorState.videoPath);
        }
        // an image sized to no width gives no overlay picture either
        pickImage(a).waterInputSpinner.setSelection(2);
        // This is the Custom dialog opened by position 2; a width of 0 and a height of 50 are
        // entered and confirmed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dev_edInput1)).setText("0");
        ((EditText) d.findViewById(R.id.dev_edInput2)).setText("50");
        d.findViewById(R.id.dev_btnOk).performClick();
        settle();
        String clip = EditorState.videoPath;
        // Clears earlier started screens so the null check below only sees one this Create would
        // start.
        shadowOf(a.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        a.createButton.performClick();
        assertEquals("Watermark Not Added... ", ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
        assertEquals(clip, EditorState.videoPath);
        // time for an export to end and open its result 2 s later, had one started
        for (int i = 0; i < 20; i++) {
            // Two seconds of real time in 100 ms steps, then three seconds of looper time, cover
            // an export that ends and opens its result after a delay.
            Thread.sleep(100);
            settle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(a.getApplication()).getNextStartedActivity());
        // Every file left in the app folder must be tmp.png, so no output was written.
        for (String name : new File(EditToolsTest.appFolder()).list()) assertEquals("tmp.png", name);

        // Back to 100X100; Create now exports, showing the toast came from the zero width.
        a.waterInputSpinner.setSelection(0);
        settle();
        export(a);
    }

    @Test
    public void dragStaysInsideTheVideo() throws Exception {
        dev_EditVideoActivity a = pickImage(openTool(8));
        // The overlay is 100 by 100, so its x and y can reach at most the video's size minus 100.
        int right = a.videoView.getWidth() - 100, bottom = a.videoView.getHeight() - 100;
        // Dragging far past the far corner clamps to right and bottom.
        drag(a.waterMarkImage, 5, 5, 1000, 1000);
        assertEquals(right, a.waterMarkImage.getX(), 0.01f);
        assertEquals(bottom, a.waterMarkImage.getY(), 0.01f);
        // Grabbing 5 px inside the overlay at its new place and dragging past the origin clamps
        // both to 0.
        drag(a.waterMarkImage, right + 5, bottom + 5, -500, -500);
        assertEquals(0f, a.waterMarkImage.getX(), 0.01f);
        assertEquals(0f, a.waterMarkImage.getY(), 0.01f);
        // Only x clamps; y follows the drag to 55 minus the 5 px grab offset, which is 50.
        drag(a.waterMarkImage, 5, 5, 1000, 55);
        assertEquals(right, a.waterMarkImage.getX(), 0.01f);
        assertEquals(50f, a.waterMarkImage.getY(), 0.01f);
    }

    @Test
    public void sizeListAndItsCustomDialogGuards() throws Exception {
        dev_EditVideoActivity a = pickImage(openTool(8));
        // Sizes are listed as width X height, with Custom last.
        assertEquals("100X100", a.waterInputSpinner.getItemAtPosition(0));
        assertEquals("200X200", a.waterInputSpinner.getItemAtPosition(1));
        assertEquals("Custom", a.waterInputSpinner.getItemAtPosition(2));
        a.waterInputSpinner.setSelection(1);
        settle();
        assertEquals(200, a.waterMarkImage.getWidth());
        assertEquals(200, a.waterMarkImage.getHeight());

        a.waterInputSpinner.setSelection(2);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText w = (EditText) d.findViewById(R.id.dev_edInput1), h = (EditText) d.findViewById(R.id.dev_edInput2);
        View ok = d.findViewById(R.id.dev_btnOk);
        // Blank fields keep the dialog open with a toast.
        ok.performClick();
        assertEquals("It doesn't allow Blank!", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        w.setText("321");
        h.setText("100");
        ok.performClick();
        // 321 is past the 320 width limit: the width field is cleared and the dialog stays open.
        assertEquals("It allow only 320 Width and 240 Hieght", ShadowToast.getTextOfLatestToast());
        assertEquals("", w.getText().toString());
        assertTrue(d.isShowing());
        w.setText("150");
        h.setText("120");
        ok.performClick();
        settle();
        assertFalse(d.isShowing());
        // An accepted size shows as WxH in the label and resizes the overlay.
        assertEquals("150X120", a.watermarkLabel.getText().toString());
        assertEquals(150, a.waterMarkImage.getWidth());
        assertEquals(120, a.waterMarkImage.getHeight());

        a.waterInputSpinner.setSelection(2);
        // Cancelling Custom falls back to 100X100 at position 0, not to the 150X120 chosen before.
        ShadowDialog.getLatestDialog().cancel();
        settle();
        assertEquals("100X100", a.selectedWaterMarkSize);
        assertEquals(100, a.waterMarkImage.getWidth());
        assertEquals(100, a.waterMarkImage.getHeight());
        assertEquals(0, a.waterInputSpinner.getSelectedItemPosition());
    }
}
