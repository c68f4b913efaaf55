/*
 * Each run asks the owning ProgressHandler for one more seek-bar update.
 */
package com.jalvomex.videoeditor.imagetovideo;

class ProgressRunnable implements Runnable {
    ProgressRunnable(ProgressHandler handler) {
        owner = handler;
    }
    public void run() {
        owner.scheduleUpdate();
    }
    final ProgressHandler owner;
}
