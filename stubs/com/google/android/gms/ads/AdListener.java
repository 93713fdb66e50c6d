/* Stand-in for the Google Mobile Ads SDK (an ad service): told how a banner load ended. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
