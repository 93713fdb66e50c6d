/*
 * Checks that after AppActivity starts, IAP's client is ready with an empty inventory. It also
 * checks that a purchase recorded in the billing stub reaches the inventory once the
 * purchases-updated broadcast is handled.
 */
package com.zenlavex.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.zenlavex.marbelsayur.AppActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAPTest
{
    @Test
    public void purchasesUpdatedBroadcastRefreshesTheInventory()
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(IAP.mBillingClient.isReady());
        assertTrue(IAP.inventory.isEmpty());

        BillingClient.recordPurchase("remove_ads");
        // The stub's setListener ignores its listener, so the refresh here comes from the receiver
        // that AppActivity registers.
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        // Idling delivers the broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("remove_ads"), IAP.inventory);
    }
}
