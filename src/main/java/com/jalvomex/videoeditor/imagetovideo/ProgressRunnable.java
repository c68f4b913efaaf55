package com.jalvomex.videoeditor.imagetovideo;

/**
 * Delayed tick for ProgressHandler. It goes through scheduleUpdate, so duplicate ticks are
 * dropped.
 */
class ProgressRunnable implements Runnable {
    ProgressRunnable(ProgressHandler progresshandler) {
        owner = progresshandler;
    }
    public void run() {
        owner.scheduleUpdate();
    }
    final ProgressHandler owner;
}
