/*
 * Tests the text watermark editor both on its own and inside the overlay flow. type opens the text
 * panel, fills it and taps done; shown reads back the bitmap the editor previews, which the tests
 * check for colour and for a new render after a font change. In the full flow the editor returns
 * result code 100, and the video editor must then show the very bitmap kept in
 * EditorState.watermarkBitmap. After a drag and an export, the overlay's area in the frame has to
 * be mostly red and the band around it black.
 */
package com.jalvomex.videoeditor.imagetovideo;

import static com.jalvomex.videoeditor.imagetovideo.OverlayFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A text typed in the editor, coloured, set in a font, sent back and burnt in. */
@RunWith(RobolectricTestRunner.class)
public class TextWatermarkTest {

    /**
     * Built without an intent, for the test that checks the editor alone.
     */
    static dev_WaterMarkTextEditorActivity editor() {
        return Robolectric.buildActivity(dev_WaterMarkTextEditorActivity.class).setup().get();
    }

    /**
     * The text panel must be visible after add text is tapped, or setting the field would not
     * reach what done reads.
     */
    static void type(dev_WaterMarkTextEditorActivity e, String text) {
        e.findViewById(R.id.dev_btnaddtext).performClick();
        assertEquals(View.VISIBLE, e.findViewById(R.id.dev_panel).getVisibility());
        ((EditText) e.findViewById(R.id.dev_edittxt)).setText(text);
        e.findViewById(R.id.dev_btndone).performClick();
    }

    /**
     * The preview's drawable is cast to BitmapDrawable, so this only works while the preview holds
     * one.
     */
    static Bitmap shown(dev_WaterMarkTextEditorActivity e) {
        return ((BitmapDrawable) e.watermarkImage.getDrawable()).getBitmap();
    }

    @Test
    public void textFromTheEditorIsBurntInWhereDragged() throws Exception {
        // Position 9 of the Video Tools list is the tool that opens the text editor for its
        // overlay.
        dev_EditVideoActivity a = openTool(9);
        a.addWaterMarkButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        dev_WaterMarkTextEditorActivity e = Robolectric.buildActivity(dev_WaterMarkTextEditorActivity.class,
                started.intent).setup().get();
        type(e, "HI");
        Bitmap white = shown(e);
        // Sampled an eighth of the way in at mid height, where the first letter is; new text is
        // white by default.
        assertEquals(Color.WHITE, white.getPixel(white.getWidth() / 8, white.getHeight() / 2));

        e.findViewById(R.id.dev_btnsetcolor).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog content's first child is the colour grid; the first cell of its second row is
        // the one that must turn the text red.
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        assertFalse(picker.isShowing());
        Bitmap red = shown(e);
        assertEquals(Color.RED, red.getPixel(red.getWidth() / 8, red.getHeight() / 2));

        // Position 3 of the font spinner is forte, and the text must be drawn again as a new
        // bitmap.
        e.fontSpinner.setSelection(3);
        settle();
        assertEquals("forte", e.fontName);
        assertNotSame(red, shown(e));
        assertTrue(e.findViewById(R.id.dev_btnsend).isClickable());
        e.findViewById(R.id.dev_btnsend).performClick();
        assertTrue(e.isFinishing());
        // The editor answers with code 100 rather than RESULT_OK, and the same code is passed back
        // to the video editor.
        assertEquals(100, shadowOf(e).getResultCode());
        shadowOf(a).receiveResult(started.intent, 100, shadowOf(e).getResultIntent());
        settle();

        // The editor must show the same bitmap instance that is kept in shared state.
        assertSame(EditorState.watermarkBitmap, ((BitmapDrawable) a.waterMarkImage.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, a.waterMarkFrame.getVisibility());
        assertEquals(100, a.waterMarkImage.getWidth());
        // The drag moves the overlay 160 px right and 80 px down.
        drag(a.waterMarkImage, 5, 5, 165, 85);
        int[] m = mapped(a);
        byte[] f = export(a);
        int redPixels = 0;
        for (int y = m[1]; y < m[1] + m[3]; y++) {
            for (int x = m[0]; x < m[0] + m[2]; x++) {
                // The mask keeps the top two bits of each channel, so a pixel counts only with red
                // at least 192 and green and blue under 64; for example, 0xE01020 masks to
                // 0xC00000 and counts.
                if ((rgb(f, x, y) & 0xC0C0C0) == 0xC00000) redPixels++;
            }
        }
        // More than a tenth of the overlay's mapped area must be red, enough to show the text was
        // burnt in there.
        assertTrue(redPixels > m[2] * m[3] / 10);
        assertBlackAround(f, m);
    }

    @Test
    public void doneRefusesEmptyTextAndDeleteResets() {
        dev_WaterMarkTextEditorActivity e = editor();
        // Send cannot be clicked until text has been made.
        assertFalse(e.findViewById(R.id.dev_btnsend).isClickable());
        // Done with empty text is refused: a toast shows, the panel stays open, and no preview
        // appears.
        type(e, "");
        assertEquals("Please Enter Text!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, e.findViewById(R.id.dev_panel).getVisibility());
        assertEquals(View.GONE, e.watermarkImage.getVisibility());
        assertFalse(e.findViewById(R.id.dev_btnsend).isClickable());

        type(e, "HI");
        assertEquals(View.VISIBLE, e.watermarkImage.getVisibility());
        // A non-default font is chosen first, so the test can see that delete puts it back.
        e.fontSpinner.setSelection(2);
        settle();
        // Delete must clear the text and bitmap, hide the preview, reset the font to default at
        // position 0, and turn off send and colour.
        e.findViewById(R.id.dev_btndelete).performClick();
        assertNull(e.watermarkText);
        assertNull(shown(e));
        assertEquals(View.GONE, e.watermarkImage.getVisibility());
        assertEquals("default", e.fontName);
        assertEquals(0, e.fontSpinner.getSelectedItemPosition());
        assertFalse(e.findViewById(R.id.dev_btnsend).isClickable());
        assertFalse(e.findViewById(R.id.dev_btnsetcolor).isClickable());
    }
}
