/*
 * Starts the Mobile Ads SDK for an activity and records in adsReady when its initialization
 * finishes. initWithAppID first writes the app id into the application's meta-data bundle, logging
 * rather than throwing if the package lookup fails or the bundle is absent, then calls
 * MobileAds.initialize. The lifecycle hooks do nothing, and the back-button check is delegated to
 * Chartboost.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobWrapper
{
    private static final String TAG = "EDUCA_LOG.AdMobWrapper";

    private static Activity activity;

    /**
     * False until the SDK's completion listener runs, so callers can poll it to know when ads can
     * be requested.
     */
    public static boolean adsReady;

    public AdMobWrapper() {}

    public static void initWithAppID(Activity _activity, String app_id)
    {
        activity = _activity;

        try
        {
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, which leads to the
            // NullPointerException branch below.
            ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", app_id);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
        catch (NullPointerException e)
        {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        // Initialization runs whether or not the meta-data write succeeded.
        MobileAds.initialize(activity, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
                adsReady = true;
            }
        });
    }

    public static void onStart(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onDestroy(Activity activity) {}

    /**
     * The result is inverted: true tells the caller to handle back itself, and false means
     * Chartboost consumed the press.
     */
    public static boolean onBackPressed()
    {
        return !Chartboost.onBackPressed(); // If an interstitial is on screen, close it. Otherwise continue as normal.
    }
}
