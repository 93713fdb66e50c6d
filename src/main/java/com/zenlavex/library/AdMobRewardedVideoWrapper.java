/*
 * Wraps one shared AdMob rewarded-video ad behind static methods so native code can load, query
 * and show it, and learn the outcome through the two native callbacks. init must run first: it
 * stores the activity, unit id and child-directed flag, installs the listener and starts the first
 * load. Loads, shows and load checks are posted to the activity's UI thread, and the shared Timer
 * thread runs the delayed reloads. onRewarded sets shouldRewarded, and the close handler reads and
 * clears it to choose success or cancel before loading the next ad. The Activity lifecycle
 * overrides forward resume, pause and destroy to the ad.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class AdMobRewardedVideoWrapper extends Activity
{
    /**
     * Set by init and passed to every loadAd call.
     */
    private static String AD_UNIT = "";
    private static boolean isDirectedForKids;
    /**
     * Public and static, so all callers share one ad. It is null until init runs, and every other
     * method dereferences it.
     */
    public static RewardedVideoAd mAd;

    /**
     * Written by the load callback and by isRewardedVideoLoaded's UI-thread refresh, and read
     * without synchronization.
     */
    private static boolean isLoaded;
    /**
     * Cleared when the close handler reports success, so a reward from one showing is not carried
     * over to the next.
     */
    private static boolean shouldRewarded;
    private static Activity activity;
    private static Bundle extras;
    /**
     * One background thread runs both the 500 ms post-close work and the 5 second retry after a
     * failed load.
     */
    private static final Timer timer = new Timer();

    public static void init(Activity _activity, String unit_id, boolean _isDirectedForKids)
    {
        AD_UNIT = unit_id;
        activity = _activity;
        isDirectedForKids = _isDirectedForKids;

        mAd = MobileAds.getRewardedVideoAdInstance(activity);

        extras = new Bundle();
        // These extras go only into child-directed requests, through the AdMob adapter's network
        // extras.
        extras.putString("max_ad_content_rating", "G");

        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoAdLoaded()
            {
                isLoaded = true; 
            }

            @Override
            public void onRewardedVideoAdOpened() {}

            @Override
            public void onRewardedVideoStarted() {}

            @Override
            public void onRewardedVideoAdClosed()
            {
                // Deferring by 500 ms means a reward delivered within that window after the close
                // still counts as success.
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // The native result callback is queued on the UI thread first. The reload
                        // below posts its own runnable, so it runs after the callback.
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (shouldRewarded)
                                {
                                    shouldRewarded = false;
                                    AdMobRewardedVideoWrapper.onVideoSuccess();
                                }else{
                                    AdMobRewardedVideoWrapper.onVideoCanceled();
                                }
                            }
                        });

                        loadRewardedVideoAd();      
                    }
                }, 500);
            }

            @Override
            public void onRewarded(RewardItem reward)
            {
                shouldRewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {}

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode)
            {
                // Only a no-fill error is printed. Every failure, whatever its code, schedules
                // another load 5 seconds later, so loading repeats until one succeeds.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL)
                    System.out.println("REWARDED_STATE: NO_FILL");
                
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        loadRewardedVideoAd();
                    }
                },5000);
            }

            @Override
            public void onRewardedVideoCompleted()
            {
                
            }
        });

        loadRewardedVideoAd();
    }

    /**
     * Builds the request and calls loadAd on the UI thread, so this method can be called from the
     * timer thread.
     */
    private static void loadRewardedVideoAd()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AdRequest adRequest;
                // The child-directed branch adds the "G" content-rating extras and child-directed
                // tagging. Both branches register the same test device ids.
                if (isDirectedForKids)
                {
                    adRequest = new AdRequest.Builder()
                            .addTestDevice("3F92BB548ED7C9907ADBD48E0D04156B")
                            .addTestDevice("DA45911DBD89E9570792A128CECDB426")
                            .addTestDevice("04488556B4D9C54E6BCB648EBFBD17F3")
                            .addTestDevice("418A2F3DFA19C836BBD58D39CA18986D")
                            .addTestDevice("DE9D5B2CA2A4F0DDB40E8FA2768D8250")
                            .addTestDevice("27990E5B90E5575BA5C26A0CD88A6B90")
                            .addTestDevice("3426CB7559697D23050DA73CD35C2BCE")
                            .addTestDevice("604a542f1e99696302e22d0f2570187e")
                            .addTestDevice("6BEA5C80652294E8245100D3DA51C308")
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .tagForChildDirectedTreatment(true)
                            .build();
                } else {
                    adRequest = new AdRequest.Builder()
                            .addTestDevice("3F92BB548ED7C9907ADBD48E0D04156B")
                            .addTestDevice("DA45911DBD89E9570792A128CECDB426")
                            .addTestDevice("04488556B4D9C54E6BCB648EBFBD17F3")
                            .addTestDevice("418A2F3DFA19C836BBD58D39CA18986D")
                            .addTestDevice("DE9D5B2CA2A4F0DDB40E8FA2768D8250")
                            .addTestDevice("27990E5B90E5575BA5C26A0CD88A6B90")
                            .addTestDevice("3426CB7559697D23050DA73CD35C2BCE")
                            .addTestDevice("604a542f1e99696302e22d0f2570187e")
                            .addTestDevice("6BEA5C80652294E8245100D3DA51C308")
                            .build();
                }
                
                mAd.loadAd(AD_UNIT, adRequest);
            }
        });
    }

    /**
     * Posts a refresh of isLoaded from mAd and returns at once, so the caller gets the value held
     * before that refresh runs. For example, a call made right after the ad is shown can still
     * return true until the posted refresh runs.
     */
    public static boolean isRewardedVideoLoaded()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                isLoaded = mAd.isLoaded();
            }
        });

        return isLoaded;
    }

    public static void showRewardedVideo()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // With no ready ad the caller gets onVideoCanceled at once, so a show request
                // without a loaded ad still ends in a callback.
                if (mAd.isLoaded())
                {
                    mAd.show();                    
                }
                else
                    AdMobRewardedVideoWrapper.onVideoCanceled();
            }
        });
    }

    /**
     * These overrides act only when this class runs as an activity, and mAd must already have been
     * set by init.
     */
    @Override
    public void onResume()
    {
        mAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause()
    {
        mAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        mAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Declared native, so their bodies come from the native library through JNI. Here they are
     * always invoked on the UI thread.
     */
    public static native void onVideoCanceled();

    public static native void onVideoSuccess();
}
