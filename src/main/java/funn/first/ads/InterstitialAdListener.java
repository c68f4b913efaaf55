package funn.first.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/* Listener that shows an interstitial once it has loaded */
class InterstitialAdListener extends AdListener {

    final InterstitialAd ad;

    InterstitialAdListener(InterstitialAd ad) {
        this.ad = ad;
    }

    /**
     * Shows the ad as soon as loading finishes, provided it reports itself loaded.
     */
    @Override
    public void onAdLoaded() {
        if (ad.isLoaded()) {
            ad.show();
        }
    }
}
