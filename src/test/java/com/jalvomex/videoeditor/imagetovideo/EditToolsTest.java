/*
 * Drives each editing tool of dev_EditVideoActivity end to end under Robolectric with real ffmpeg
 * and ffprobe processes. clip() puts a known source video on external storage, openTool() opens
 * the editor on it for one action, export() taps Create and waits for the result screen, and
 * probe(), duration() and lumas() measure what came out. The source encodes each frame's index and
 * half in its luma, so lumas() and time() can tell which frame and which side landed where after
 * extraction or rotation. The static made file is shared, so ffmpeg builds the source once and
 * each clip() call copies it under a new name.
 */
package com.jalvomex.videoeditor.imagetovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;

import com.jalvomex.videoeditor.imagetovideo.host.HostPlayback;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editing tools of dev_EditVideoActivity, run through ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class EditToolsTest {

    /**
     * Temporary source clip, built on the first clip() call and reused while this static stays
     * set; it is deleted when the JVM exits.
     */
    private static File made;

    /**
     * A 4 s 192x144 clip at 10 fps with a 440 Hz tone, a keyframe each second. Frame n has luma
     * 10 + 5n on its left half and 40 more on its right, so a frame tells its time and side.
     */
    static String clip(String name) throws Exception {
        // Only the first call runs ffmpeg; later calls just copy the same file.
        if (made == null) {
            made = File.createTempFile("clip", ".mp4");
            made.deleteOnExit();
            // The comma in gt(X\,W/2) is escaped so the filter graph parser does not split geq's
            // expression there, and -g 10 at 10 fps puts a keyframe at each second. The last
            // frame, 39, has luma 205 on the left and 245 on the right, so no value passes 255.
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                    "color=s=192x144:r=10:d=4,format=yuv420p,geq=lum='10+5*N+40*gt(X\\,W/2)':cb=128:cr=128",
                    "-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-g", "10", "-c:v", "libx264",
                    "-c:a", "aac", "-shortest", made.getPath());
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Files.copy refuses an existing target, so a test calls clip() once per name and reuses
        // the returned path, as the compress and resize loops do.
        Files.copy(made.toPath(), file.toPath());
        // The copy, not the temp file, is registered with HostPlayback, since the copy's path is
        // the one handed to the editor.
        HostPlayback.registerClip(file.getPath());
        return file.getPath();
    }

    /** The editor as CommandClickListener opens it for the tool, its clip reported prepared. */
    static dev_EditVideoActivity openTool(String action, String path) {
        // Set before the activity is built, so its creation sees this test's tool and not one left
        // in the shared static by an earlier test.
        EditorState.action = action;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dev_EditVideoActivity.class);
        intent.putExtra("videopath", path);
        dev_EditVideoActivity activity = Robolectric.buildActivity(dev_EditVideoActivity.class, intent).setup().get();
        // Window focus and the prepared clip are given by hand, in this order, after setup() has
        // created and resumed the activity.
        activity.onWindowFocusChanged(true);
        HostPlayback.prepare(activity.videoView);
        return activity;
    }

    /** Clicks the button and waits for the screen it leads to once ffmpeg is done. */
    static Intent export(View button) throws Exception {
        // Drains screens started earlier, so the loop below can only return one started by this
        // click.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        button.performClick();
        // Sixty seconds of wall time for ffmpeg; each pass sleeps 20 ms of real time and then
        // advances the paused main looper by 500 ms, so delayed posts such as a result screen
        // opened after a pause still run.
        long end = System.currentTimeMillis() + 60000;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("no result screen");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return next;
    }

    /**
     * Builds the screen through to resumed and visible with the given intent, as the app would on
     * opening it.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Built as a string so it compares equal to File.getParent() of outputs written there.
     */
    static String appFolder() {
        return Environment.getExternalStorageDirectory() + "/" + RuntimeEnvironment.getApplication().getString(R.string.dev_dev_folder_name);
    }

    static String run(String... command) throws Exception {
        // Stderr is discarded and stdout is read to the end before waitFor(), so a large output
        // such as raw video cannot fill the pipe and stall the process.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        InputStream in = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        process.waitFor();
        // ISO-8859-1 maps each byte to one char and back, so lumas() can recover binary frame data
        // with getBytes of the same charset.
        return out.toString("ISO-8859-1");
    }

    /** ffprobe's value for one entry, e.g. ("format=duration") or ("stream=width", "v:0"). */
    static String probe(String path, String entry, String... stream) throws Exception {
        // -count_frames decodes the stream so nb_read_frames is filled in, which the gif check
        // reads.
        List<String> command = new ArrayList<String>(List.of("ffprobe", "-v", "error", "-count_frames"));
        if (stream.length > 0) {
            command.addAll(List.of("-select_streams", stream[0]));
        }
        // default=nw=1:nk=1 prints bare values one per line, so two entries come back as, for
        // example, 480 and 360 joined by a newline.
        command.addAll(List.of("-show_entries", entry, "-of", "default=nw=1:nk=1", path));
        return run(command.toArray(new String[0])).trim();
    }

    static double duration(String path) throws Exception {
        return Double.parseDouble(probe(path, "format=duration"));
    }

    /** The left-half and right-half mean luma of each decoded frame, from its Y plane. */
    static double[][] lumas(String path) throws Exception {
        // Width and height fix the frame size w*h in bytes of the gray stream below; for the
        // 192x144 source that is 27648 bytes a frame.
        int w = Integer.parseInt(probe(path, "stream=width", "v:0"));
        int h = Integer.parseInt(probe(path, "stream=height", "v:0"));
        // passthrough keeps one output frame per decoded frame, with none duplicated or dropped,
        // so array index follows decode order.
        byte[] raw = run("ffmpeg", "-v", "error", "-i", path, "-fps_mode", "passthrough", "-f", "rawvideo",
                "-pix_fmt", "gray", "-vf", "extractplanes=y", "-").getBytes("ISO-8859-1");
        // A trailing partial frame, if any, is dropped by the integer division.
        double[][] frames = new double[raw.length / (w * h)][2];
        for (int f = 0; f < frames.length; f++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Only the outer two fifths on each side count, leaving out the middle fifth
                    // around the split at w/2; for w 192 that is columns 0 to 75 and 115 to 191.
                    if (x < w * 2 / 5 || x >= w * 3 / 5) {
                        // & 0xff turns the signed byte into 0 to 255, and dividing by h times 0.4w
                        // makes each sum close to that side's mean.
                        frames[f][x < w / 2 ? 0 : 1] += (raw[f * w * h + y * w + x] & 0xff) / (h * (w * 2 / 5.0));
                    }
                }
            }
        }
        return frames;
    }

    /** The clip's time in s of a frame, from its left-half luma. */
    static double time(double[] frame) {
        // Inverts the left luma 10 + 5n to frame n, rounds away coding error, and divides by 10
        // fps: luma 135 gives n 25, so 2.5 s.
        return Math.round((frame[0] - 10) / 5) / 10.0;
    }

    @Test
    public void extractAudioOpensTheAudioViewer() throws Exception {
        dev_EditVideoActivity editor = openTool("v2mp3", clip("clip.mp4"));
        Intent result = export(editor.createButton);

        String audio = result.getStringExtra("audiopath");
        // The output is AUDIO_ plus digits with an .mp3 extension in the app folder, and ffprobe
        // must find an aac stream lasting the clip's 4 s.
        assertTrue(new File(audio).getName().matches("AUDIO_\\d+\\.mp3"));
        assertEquals(appFolder(), new File(audio).getParent());
        assertEquals("aac", probe(audio, "stream=codec_name"));
        assertEquals(4.0, duration(audio), 0.1);
        dev_GifViewerActivity viewer = start(dev_GifViewerActivity.class, result);
        assertEquals(View.VISIBLE, viewer.audioLayout.getVisibility());
        assertEquals(new File(audio).getName(), viewer.audioNameText.getText().toString());
        // Tapping the audio row must start an ACTION_VIEW on that same file.
        viewer.audioLayout.performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(audio, play.getData().getPath());
        viewer.shareButton.performClick();
        // The share button starts a chooser; its EXTRA_INTENT holds the share intent whose type is
        // checked.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", share.getType());
    }

    @Test
    public void convertOffersTheOtherFormatsAndWritesTheChosenOne() throws Exception {
        // A .mov input; the six offered targets are expected in this order, and mov is not among
        // them.
        dev_EditVideoActivity editor = openTool("vconvertor", clip("clip.mov"));
        Adapter formats = editor.waterInputSpinner.getAdapter();
        List<Object> offered = new ArrayList<Object>();
        for (int i = 0; i < formats.getCount(); i++) {
            offered.add(formats.getItem(i));
        }
        assertEquals(Arrays.asList("avi", "flv", "mkv", "wmv", "mpg", "mpeg"), offered);
        // Position 2 is mkv, which ffprobe reports as matroska,webm.
        editor.waterInputSpinner.setSelection(2);
        String out = export(editor.createButton).getStringExtra("videopath");
        assertTrue(new File(out).getName().matches("VIDEO_\\d+\\.mkv"));
        assertEquals("matroska,webm", probe(out, "format=format_name"));
        assertEquals(4.0, duration(out), 0.1);
    }

    @Test
    public void compressGives360PixelHighVideoAtEachLevelsBitrate() throws Exception {
        String path = clip("clip.mp4");
        // Spinner order is High, Low, Medium, paired by position with the bitrates 500, 320 and
        // 400.
        String[] levels = {"High", "Low", "Medium"};
        String[] rates = {"500", "320", "400"};
        // A fresh editor for each level on the same copied clip, since clip() cannot copy to
        // clip.mp4 twice.
        for (int i = 0; i < 3; i++) {
            dev_EditVideoActivity editor = openTool("vcompress", path);
            editor.videoSeekBar.setRightProgress(1000);
            editor.waterInputSpinner.setSelection(i);
            assertEquals(levels[i], editor.waterInputSpinner.getSelectedItem());
            String out = export(editor.createButton).getStringExtra("videopath");
            // Every level scales the 192x144 source to 480x360.
            assertEquals("480\n360", probe(out, "stream=width,height", "v:0"));
            // libx264 writes its option string, including bitrate=N, into the stream, so a plain
            // text search of the file shows the rate used.
            assertTrue(new String(Files.readAllBytes(new File(out).toPath()), "ISO-8859-1").contains(" bitrate=" + rates[i] + " "));
        }
    }

    @Test
    public void imagesAtAnIntervalFillAFolderShownAsAGrid() throws Exception {
        dev_EditVideoActivity editor = openTool("vsnapatinterval", clip("clip.mp4"));
        assertEquals(View.VISIBLE, editor.inputLayout.getVisibility());
        // One image per second of video.
        editor.inputEditText.setText("1");
        Intent result = export(editor.createButton);
        File folder = new File(result.getStringExtra("projname"));
        assertEquals(appFolder(), folder.getParent());
        assertTrue(folder.getName().matches("clip_\\d+"));
        String[] names = folder.list();
        Arrays.sort(names);
        // A 4 s clip at interval 1 gives four images, numbered from 1.
        assertEquals(Arrays.asList("im1.jpg", "im2.jpg", "im3.jpg", "im4.jpg"), Arrays.asList(names));
        // the third image is a frame of the third second
        assertEquals(2.5, time(lumas(folder + "/im3.jpg")[0]), 0.5);

        dev_SnapImageListActivity grid = start(dev_SnapImageListActivity.class, result);
        assertEquals(4, grid.gridView.getAdapter().getCount());
        // Child 1 is the second grid cell; tapping its thumbnail opens the viewer with
        // fromactivity set to listviewer.
        grid.gridView.getChildAt(1).findViewById(R.id.dev_ivVideoThumb).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals("listviewer", open.getStringExtra("fromactivity"));
        dev_GifViewerActivity viewer = start(dev_GifViewerActivity.class, open);
        assertEquals(View.VISIBLE, viewer.imageView.getVisibility());
        // The viewer must show the path the grid holds at index 1.
        assertEquals(dev_SnapImageListActivity.imagePaths.get(1), viewer.mediaPath);
    }

    @Test
    public void rotateTurnsTheVideoByTheChosenDegrees() throws Exception {
        dev_EditVideoActivity editor = openTool("vrotate", clip("clip.mp4"));
        // Positions 0 to 3 are fixed degrees; position 4 opens the custom dialog.
        String[] degrees = {"90", "180", "270", "360"};
        for (int i = 0; i < 4; i++) {
            editor.waterInputSpinner.setSelection(i);
            assertEquals(degrees[i], editor.selectedWaterMarkSize);
        }
        editor.waterInputSpinner.setSelection(4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dev_edInput1)).setText("180");
        dialog.findViewById(R.id.dev_btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("180", editor.watermarkLabel.getText().toString());
        String out = export(editor.createButton).getStringExtra("videopath");
        // Frame 0 has left luma 10 and right 50; turned by 180 the halves swap, and the margin of
        // 30 leaves room for coding error.
        double[] first = lumas(out)[0];
        // the brighter right half now lies on the left
        assertTrue(first[0] > first[1] + 30);
        assertEquals(4.0, duration(out), 0.1);
    }

    @Test
    public void customDegreeDialogRefusesBlankAndOutOfRange() throws Exception {
        dev_EditVideoActivity editor = openTool("vrotate", clip("clip.mp4"));
        editor.waterInputSpinner.setSelection(4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.dev_edInput1);
        View ok = dialog.findViewById(R.id.dev_btnOk);
        // Blank input keeps the dialog open with a toast.
        ok.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("It doesn't allow Blank!", ShadowToast.getTextOfLatestToast());
        input.setText("361");
        ok.performClick();
        assertTrue(dialog.isShowing());
        // An out-of-range value is cleared from the field, and the earlier pick, 90 from position
        // 0, stays.
        assertEquals("", input.getText().toString());
        assertEquals("Degree Values Must Between 0 and 360", ShadowToast.getTextOfLatestToast());
        assertEquals("90", editor.selectedWaterMarkSize);
        input.setText("0");
        // 0 is accepted, so the lower bound is inclusive.
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", editor.selectedWaterMarkSize);
    }

    @Test
    public void gifOpensInTheGifViewer() throws Exception {
        dev_EditVideoActivity editor = openTool("v2gif", clip("clip.mp4"));
        Intent result = export(editor.createButton);
        String gif = result.getStringExtra("gifpath");
        assertTrue(new File(gif).getName().matches("GIFVID_\\d+\\.gif"));
        assertEquals("gif", probe(gif, "format=format_name"));
        // 96x72 is half the source size, and 40 frames are all 4 s at 10 fps.
        assertEquals("96\n72\n40", probe(gif, "stream=width,height,nb_read_frames"));
        dev_GifViewerActivity viewer = start(dev_GifViewerActivity.class, result);
        viewer.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, viewer.webView.getVisibility());
        assertTrue(shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data.contains("src=\"file://" + gif + "\""));
        viewer.shareButton.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", share.getType());
    }

    @Test
    public void resizeGivesTheFrameSizeOfEachFactor() throws Exception {
        String path = clip("clip.mp4");
        // Factors in spinner order: 2, 3 and 4 times the 192x144 source, then a half, a third and
        // a quarter.
        String[] sizes = {"384\n288", "576\n432", "768\n576", "96\n72", "64\n48", "48\n36"};
        for (int i = 0; i < 6; i++) {
            dev_EditVideoActivity editor = openTool("vresizer", path);
            editor.videoSeekBar.setRightProgress(1000);
            editor.waterInputSpinner.setSelection(i);
            String out = export(editor.createButton).getStringExtra("videopath");
            // The selected item's label is the failure message, naming the factor that gave the
            // wrong size.
            assertEquals(editor.waterInputSpinner.getSelectedItem() + "", sizes[i], probe(out, "stream=width,height", "v:0"));
        }
    }
}
