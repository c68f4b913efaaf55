/*
 * Exercises the Audios tab of the tab screen through its ListView, which audiosList() takes from
 * the AudioFragment page. Row clicks must start a view intent, the share button a chooser around a
 * send intent, and the delete control a dialog whose answer decides whether the file and its row
 * go. The listing test fixes which files count.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.jalvomex.videoeditor.imagetovideo.BrowseMedia;
import com.jalvomex.videoeditor.imagetovideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The Audios tab plays, shares and deletes the app folder's AUDIO files. */
@RunWith(RobolectricTestRunner.class)
public class AudiosTabTest {

    static ListView audiosList() {
        return BrowseMedia.page(Robolectric.buildActivity(dev_TabActionActivity.class).setup().get(), AudioFragment.class).listView;
    }

    @Test
    public void rowAndPlayPlayShareSharesAndYesDeletes() throws Exception {
        File audio = BrowseMedia.ffmpeg(BrowseMedia.appFolder(), "AUDIO_1.mp3");
        ListView list = audiosList();
        View row = list.getChildAt(0);
        for (int id : new int[] {R.id.dev_llAudio, R.id.dev_btnPlay}) {
            row.findViewById(id).performClick();
            Intent play = BrowseMedia.next();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals(Uri.fromFile(audio), play.getData());
            assertEquals("audio/*", play.getType());
        }
        row.findViewById(R.id.dev_btnShare).performClick();
        Intent chooser = BrowseMedia.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        // The send intent's stream is a file URI, so its path maps back to the audio file.
        assertEquals(audio, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));

        BrowseMedia.answerDelete(row, DialogInterface.BUTTON_POSITIVE);
        assertFalse(audio.exists());
        // The deleted row leaves the adapter empty without the screen being rebuilt.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void listsOnlyAudioNamedFilesDirectlyInTheAppFolder() throws Exception {
        File app = BrowseMedia.appFolder();
        File audio = BrowseMedia.ffmpeg(app, "AUDIO_1.mp3");
        BrowseMedia.ffmpeg(app, "song.mp3");
        BrowseMedia.ffmpeg(app, "audio_2.mp3");
        BrowseMedia.ffmpeg(new File(app, "sub"), "AUDIO_3.mp3");
        BrowseMedia.ffmpeg(Environment.getExternalStorageDirectory(), "AUDIO_4.mp3");
        // Only AUDIO_1.mp3 qualifies: song.mp3 lacks the prefix, audio_2.mp3 shows the match is
        // case-sensitive, and AUDIO_3.mp3 in a sub folder and AUDIO_4.mp3 outside the app folder
        // are left out.
        BrowseMedia.assertLists(audiosList().getAdapter(), audio);
    }

    @Test
    public void noKeepsTheAudio() throws Exception {
        File audio = BrowseMedia.ffmpeg(BrowseMedia.appFolder(), "AUDIO_1.mp3");
        ListView list = audiosList();
        BrowseMedia.answerDelete(list.getChildAt(0), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(audio.exists());
        // Answering no keeps both the file and its row.
        assertEquals(1, list.getAdapter().getCount());
    }
}
