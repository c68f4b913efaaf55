// Stand-in for Google Mobile Ads' AdListener: callbacks for an ad's life; the stand-in ads never
// call them.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
