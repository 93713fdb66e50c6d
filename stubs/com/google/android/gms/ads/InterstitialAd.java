/* Stand-in for the Google Mobile Ads SDK's interstitial (an ad service): loads by AdRequest's rule. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest request) {
        request.load(context, () -> loaded = true, () -> loaded = false);
    }

    public boolean isLoaded() {
        return loaded;
    }
}
