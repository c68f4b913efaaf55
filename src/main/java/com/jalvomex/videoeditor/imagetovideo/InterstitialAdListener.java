/*
 * Shows the activity's interstitial ad as soon as loading finishes, after confirming through
 * isLoaded that it is ready.
 */
package com.jalvomex.videoeditor.imagetovideo;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final dev_VideoListActivity activity;

    InterstitialAdListener(dev_VideoListActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        }
    }
}
