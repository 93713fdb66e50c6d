/*
 * Tests the rewarded-video wrapper with a Robolectric shadow that swaps its two native callbacks
 * for counters, so results reaching native code can be counted. The instrumentedPackages setting
 * lets Robolectric shadow a class from the app's own package. One test shows a loaded
 * child-directed video and waits for one success and a fresh load. The other takes the device
 * offline so nothing loads, then checks that showing cancels.
 */
package com.zenlavex.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.zenlavex.marbelsayur.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's native library answers the two callbacks; the shadow stands in for it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenlavex.library", shadows = AdMobRewardedVideoWrapperTest.NativeCallbacks.class)
public class AdMobRewardedVideoWrapperTest
{
    @Implements(AdMobRewardedVideoWrapper.class)
    public static class NativeCallbacks
    {
        /**
         * These counters are static and outlive a single test, so startGame sets them back to
         * zero.
         */
        static int successes, cancels;

        @Implementation
        protected static void onVideoSuccess()
        {
            successes++;
        }

        @Implementation
        protected static void onVideoCanceled()
        {
            cancels++;
        }
    }

    private AppActivity activity;

    @Before
    public void startGame()
    {
        NativeCallbacks.successes = NativeCallbacks.cancels = 0;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void watchedVideoReportsOneSuccessAndLoadsTheNext() throws InterruptedException
    {
        AdMobRewardedVideoWrapper.init(activity, "rewarded-unit", true);
        // Idling runs the load result that the stub request posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdMobRewardedVideoWrapper.isRewardedVideoLoaded());

        AdMobRewardedVideoWrapper.showRewardedVideo();
        // Showing uses up the loaded ad, so nothing is loaded until the next load finishes.
        assertFalse(AdMobRewardedVideoWrapper.mAd.isLoaded());
        // The result comes from the wrapper's 500 ms timer thread, then the next load.
        for (int i = 0; i < 50 && !AdMobRewardedVideoWrapper.mAd.isLoaded(); i++)
        {
            // Sleeping lets the background timer thread run, and idling then delivers what it
            // posted. Fifty rounds of 100 ms cap the wait at about five seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one success shows that the result was not reported twice.
        assertEquals(1, NativeCallbacks.successes);
        assertEquals(0, NativeCallbacks.cancels);
        assertTrue(AdMobRewardedVideoWrapper.mAd.isLoaded());
    }

    @Test
    public void showWithNothingLoadedCancels()
    {
        // The network is cleared before init, so the stub request fails and no video becomes
        // loaded.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AdMobRewardedVideoWrapper.init(activity, "rewarded-unit", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdMobRewardedVideoWrapper.isRewardedVideoLoaded());

        AdMobRewardedVideoWrapper.showRewardedVideo();
        // No looper idling comes before these checks, so the cancel has to arrive synchronously
        // inside showRewardedVideo.
        assertEquals(1, NativeCallbacks.cancels);
        assertEquals(0, NativeCallbacks.successes);
    }
}
