/*
 * Shows the activity's interstitial ad as soon as it finishes loading, checking isLoaded first so
 * show runs only on a ready ad.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import com.google.android.gms.ads.AdListener;

/* Listener for show Ad */
class AdLoadedListener extends AdListener {

	final dev_TabActionActivity activity;

	AdLoadedListener(dev_TabActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
