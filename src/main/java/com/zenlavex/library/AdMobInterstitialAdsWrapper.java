package com.zenlavex.library;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the interstitial that native code shows, and keeps the house ad that OfflineAdsActivity
 * shows while the device is offline.
 */
public class AdMobInterstitialAdsWrapper
{
    public static InterstitialAd mInterstitialAd;

    /**
     * OfflineAdsActivity reads these, so init must run before that activity starts.
     */
    static int houseAdImageId;
    static String houseAdPackageName;

    public static void init(Activity activity, String unit_id, int imageId, String packageName, boolean isDirectedForKids)
    {
        houseAdImageId = imageId;
        houseAdPackageName = packageName;

        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(unit_id);
        // Built by the banner's builder, so the child-directed settings match.
        mInterstitialAd.loadAd(AdMobBannerWrapper.buildRequest(isDirectedForKids));
    }
}
