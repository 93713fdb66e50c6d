/*
 * Checks AppActivity's lifecycle wiring. After setup, the screen is kept on, every wrapper has
 * started and exactly one purchases-updated receiver is registered. After destroy, billing is
 * disconnected and the receiver is gone. A back press with no ad showing finishes the activity.
 */
package com.zenlavex.marbelsayur;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.zenlavex.library.AdMobBannerWrapper;
import com.zenlavex.library.AdMobInterstitialAdsWrapper;
import com.zenlavex.library.AdMobWrapper;
import com.zenlavex.library.FirebaseWrapper;
import com.zenlavex.library.IAP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
    @Test
    public void startsEveryWrapperAndShutsThemDown()
    {
        // adsReady is static and may still be true from an earlier test. Clearing it first shows
        // that this start is what set it.
        AdMobWrapper.adsReady = false;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        Intent purchasesUpdated = new Intent("com.android.vending.billing.PURCHASES_UPDATED");

        // The window flags are a bit mask, so only the keep-screen-on bit is tested.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(AdMobWrapper.adsReady);
        assertTrue(FirebaseWrapper.isRemoteConfigUpdated());
        // isShown needs the view and all its ancestors to be visible and attached. So it also
        // shows that the online load left the ad visible.
        assertTrue(AdMobBannerWrapper.adView.isShown());
        assertTrue(AdMobInterstitialAdsWrapper.mInterstitialAd.isLoaded());
        assertTrue(IAP.mBillingClient.isReady());
        // A count of one means the receiver was registered, and registered only once.
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(purchasesUpdated).size());

        // Destroy must end the billing connection, since the stub's endConnection clears ready,
        // and must unregister the receiver.
        controller.pause().stop().destroy();
        assertFalse(IAP.mBillingClient.isReady());
        assertEquals(0, shadowOf(activity.getApplication()).getReceiversForIntent(purchasesUpdated).size());
    }

    @Test
    public void backPressWithNoAdLeavesTheGame()
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // With no ad on screen, back falls through to finishing the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
