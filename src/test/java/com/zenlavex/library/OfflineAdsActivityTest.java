/*
 * Drives the offline house-ad timer through AppActivity. Three minutes online start nothing, and
 * three more offline start OfflineAdsActivity. That activity shows the configured drawable and
 * opens the store page when tapped.
 */
package com.zenlavex.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlavex.marbelsayur.AppActivity;
import com.zenlavex.marbelsayur.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfflineAdsActivityTest
{
    @Test
    public void houseAdShowsEachPeriodWhileOffline()
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // This advances the clock and runs every task due, which covers at least one timer tick at
        // AppActivity's period.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        // Null means that no activity was started while the device was connected.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflineAdsActivity.class.getName(), intent.getComponent().getClassName());

        // The activity is built from the captured intent, so it starts the same way the timer
        // would start it.
        OfflineAdsActivity ad = Robolectric.buildActivity(OfflineAdsActivity.class, intent).setup().get();
        ImageView image = (ImageView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        // getCreatedFromResId confirms which resource the drawable was loaded from.
        assertEquals(R.drawable.android_free_download595, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        assertEquals("market://details?id=com.zenlavex.marbelfauna", shadowOf(ad).getNextStartedActivity().getDataString());
    }
}
