// Stand-in for the device's video decoding, which Robolectric lacks: probes a clip with Debian's
// ffprobe, registers it with Robolectric's media shadows and reports a VideoView prepared.
package com.jalvomex.videoeditor.imagetovideo.host;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.widget.VideoView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class HostPlayback {
    private static final Map<String, Integer> DURATIONS = new HashMap<String, Integer>();

    private HostPlayback() {
    }

    /**
     * Probes the clip with ffprobe and registers its width, height and duration (ms) for
     * MediaMetadataRetriever and MediaPlayer, and its duration for the media store. Returns the
     * duration in ms. The path must be the exact string the app later uses.
     */
    public static int registerClip(String path) {
        String width = null;
        String height = null;
        String duration = null;
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration",
                    "-of", "default=nw=1", path).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("width=")) width = line.substring(6);
                if (line.startsWith("height=")) height = line.substring(7);
                if (line.startsWith("duration=")) duration = line.substring(9);
            }
            process.waitFor();
        } catch (Exception e) {
            throw new IllegalStateException("ffprobe failed on " + path, e);
        }
        if (width == null || height == null || duration == null) {
            throw new IllegalStateException("ffprobe found no video stream in " + path);
        }
        int durationMs = (int) Math.round(Double.parseDouble(duration) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        synchronized (DURATIONS) {
            DURATIONS.put(path, durationMs);
        }
        return durationMs;
    }

    /** The registered duration of the clip in ms, 0 if it was never registered. */
    public static int durationOf(String path) {
        synchronized (DURATIONS) {
            Integer duration = DURATIONS.get(path);
            return duration == null ? 0 : duration;
        }
    }

    /** Reports the view's clip prepared with the duration registerClip found for its path. */
    public static MediaPlayer prepare(VideoView view) {
        return prepare(view, durationOf(Shadows.shadowOf(view).getVideoPath()));
    }

    /**
     * Reports the view's clip prepared, as a device does once it has decoded its start: the view
     * answers getDuration() with durationMs and its OnPreparedListener gets a prepared
     * MediaPlayer whose getDuration() answers durationMs. Call on the main (test) thread.
     */
    public static MediaPlayer prepare(VideoView view, int durationMs) {
        ShadowVideoView shadowView = Shadows.shadowOf(view);
        shadowView.setDuration(durationMs);
        DataSource source = DataSource.toDataSource("hostplayback:" + durationMs);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        try {
            Shadows.shadowOf(player).setDataSource(source);
            player.prepare();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        MediaPlayer.OnPreparedListener listener = shadowView.getOnPreparedListener();
        if (listener != null) {
            listener.onPrepared(player);
        }
        return player;
    }
}
