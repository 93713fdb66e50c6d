/*
 * Starts the game's AppActivity under Robolectric and checks the container that
 * AdMobBannerWrapper.init adds. Online, the stub AdView loads one grey ad view and the house
 * banner stays hidden. Offline, the load fails, the house banner takes the ad's place, and a click
 * starts the store intent. The expected bottom gravity and package name come from how AppActivity
 * calls init.
 */
package com.zenlavex.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlavex.marbelsayur.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMobBannerWrapperTest
{
    @Test
    public void loadedBannerShowsAtTheBottom()
    {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The parent is the FrameLayout that holds adView at index 0 and the house banner at index
        // 1.
        ViewGroup bar = (ViewGroup) AdMobBannerWrapper.adView.getParent();

        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity);
        // The only child is the grey view that the stub AdView attaches after a successful load.
        assertEquals(1, AdMobBannerWrapper.adView.getChildCount());
        assertEquals(View.GONE, bar.getChildAt(1).getVisibility());
    }

    @Test
    public void offlineHouseBannerOpensTheStorePage()
    {
        // With the network cleared before the activity starts, the stub AdRequest posts its
        // failure callback, which runs the wrapper's onAdFailedToLoad.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        View houseBanner = ((ViewGroup) AdMobBannerWrapper.adView.getParent()).getChildAt(1);

        assertEquals(View.GONE, AdMobBannerWrapper.adView.getVisibility());
        assertEquals(View.VISIBLE, houseBanner.getVisibility());
        houseBanner.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.zenlavex.marbelfauna", intent.getDataString());
    }
}
