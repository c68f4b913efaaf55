package com.jalvomex.videoeditor.imagetovideo;

import java.util.Objects;

class LoadVideosRunnable implements Runnable {
    final dev_VideoListActivity activity;

    LoadVideosRunnable(dev_VideoListActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels a pending loadVideosRunnable, then starts a fresh task, because an AsyncTask instance
     * executes only once.
     */
    public void run() {
        this.activity.handler.removeCallbacks(this.activity.loadVideosRunnable);
        LoadVideosTask task = new LoadVideosTask(Objects.requireNonNull(this.activity));
        task.execute();
    }
}
