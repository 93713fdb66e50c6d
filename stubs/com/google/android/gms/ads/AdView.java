/* Stand-in for the Google Mobile Ads SDK's banner (an ad service): a loaded ad is a plain grey box of the ad's size. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize size;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    /**
     * Ignored here; the real view requires it before loading.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(getContext(), () -> {
            View ad = new View(getContext());
            ad.setBackgroundColor(Color.GRAY);
            float density = getResources().getDisplayMetrics().density;
            addView(ad, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }
}
