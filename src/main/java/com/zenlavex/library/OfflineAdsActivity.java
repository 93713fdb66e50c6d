/*
 * Checks connectivity on a repeating main-looper timer and, while the device is offline, launches
 * a full-screen view of the interstitial's house image. initTimer's Runnable posts itself again
 * after each check, so once started the checks never stop, and each call starts another
 * independent timer. onCreate reads the image id and package name that
 * AdMobInterstitialAdsWrapper.init stores, so that init must run first.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the interstitial's house ad full screen; a tap opens the advertised app's store page and
 * back closes it.
 */
public class OfflineAdsActivity extends Activity
{
    /**
     * Every period, starts this activity while the device has no connected network.
     */
    public static void initTimer(final Activity activity, final int seconds)
    {
        // The main looper makes every check and every startActivity run on the UI thread,
        // whichever thread calls initTimer.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // Having no active network and having one that is not connected both count as
                // offline. Each offline tick starts one more instance; with seconds = 180, checks
                // run at 3, 6, 9 … minutes.
                if (network == null || !network.isConnected())
                    activity.startActivity(new Intent(activity, OfflineAdsActivity.class));

                // The next check is posted only after this one finishes. Multiplying by 1000L does
                // the arithmetic in long, so a large seconds value cannot overflow int.
                handler.postDelayed(this, seconds * 1000L);
            }
        }, seconds * 1000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ImageView image = new ImageView(this);
        image.setImageResource(AdMobInterstitialAdsWrapper.houseAdImageId);
        image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AdMobBannerWrapper.openStore(OfflineAdsActivity.this, AdMobInterstitialAdsWrapper.houseAdPackageName);
            }
        });
        setContentView(image);
    }
}
