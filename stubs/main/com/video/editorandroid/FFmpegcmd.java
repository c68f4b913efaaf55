// Stand-in for the app's native ffmpeg binding (libffmpeg's "ffmpeg" entry point): runs Debian's
// ffmpeg program with the same arguments instead.
package com.video.editorandroid;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FFmpegcmd {

    /**
     * args[0] is the program name, as for a native main(); the rest go to the ffmpeg program
     * unchanged. Waits for it and returns its exit code, or -1 if it could not be run.
     */
    public static int ffmpeg(String... args) {
        List<String> command = new ArrayList<String>();
        command.add("ffmpeg");
        for (int i = 1; i < args.length; i++) {
            command.add(args[i]);
        }
        File devNull = new File("/dev/null");
        try {
            Process process = new ProcessBuilder(command)
                    .redirectInput(devNull)
                    .redirectOutput(devNull)
                    .redirectError(devNull)
                    .start();
            return process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
