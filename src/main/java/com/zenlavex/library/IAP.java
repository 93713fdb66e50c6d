/*
 * Connects to Play Billing and mirrors the owned in-app SKUs into the static inventory list. The
 * update listener and a successful set-up both call refreshInventory, so inventory fills once the
 * connection reports OK and again after each purchase update. refreshInventory queries
 * synchronously and replaces the list only on an OK result. init must run first, because
 * refreshInventory calls through mBillingClient.
 */
package com.zenlavex.library;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects to Play Billing and keeps the products owned in inventory, where native code reads them.
 */
public class IAP
{
    public static BillingClient mBillingClient;

    public static ArrayList<String> inventory = new ArrayList<>();

    public static void init(Activity activity)
    {
        mBillingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener()
        {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases)
            {
                refreshInventory();
            }
        }).build();

        mBillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(int responseCode)
            {
                // Any other set-up result leaves inventory as it was, and the empty disconnect
                // callback does not reconnect.
                if (responseCode == BillingClient.BillingResponse.OK)
                    refreshInventory();
            }

            @Override
            public void onBillingServiceDisconnected() {}
        });
    }

    /**
     * Keeps the last inventory when the query fails.
     */
    public static void refreshInventory()
    {
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() != BillingClient.BillingResponse.OK)
            return;

        // The list is cleared and then refilled, so a SKU missing from the new result is dropped
        // and a SKU listed twice is kept twice.
        inventory.clear();
        for (Purchase purchase : result.getPurchasesList())
            inventory.add(purchase.getSku());
    }
}
