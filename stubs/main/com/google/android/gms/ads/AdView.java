// Stand-in for Google Mobile Ads' AdView: a plain empty view for layouts; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever served, so the request is ignored. */
    public void loadAd(AdRequest request) {
    }
}
