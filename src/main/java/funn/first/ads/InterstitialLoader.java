/*
 * Creates an interstitial ad for a context, starts loading it with a default request, and attaches
 * an InterstitialAdListener that holds the same ad.
 */
package funn.first.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvomex.videoeditor.imagetovideo.R;

public class InterstitialLoader {

    public static void showInterstitial(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getString(R.string.dev_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously, so this method returns before the ad is ready.
        ad.loadAd(adRequest);
        ad.setAdListener(new InterstitialAdListener(ad));
    }
}
