/* Stand-in for the Play Billing library (a billing service): it answers unpaid, so nothing is owned
   unless a test records a purchase; the connection reports set-up on the main thread. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
    }

    private static final List<Purchase> recorded = new ArrayList<>();
    private boolean ready;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only. */
    public static void recordPurchase(String sku) {
        recorded.add(new Purchase(sku));
    }

    public void startConnection(final BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready)
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(recorded));
    }

    public static class Builder {
        /**
         * The listener is dropped here, so onPurchasesUpdated never fires, unlike Play Billing.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
