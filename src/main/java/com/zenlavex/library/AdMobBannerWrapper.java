package com.zenlavex.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner over the game's view; while no ad is loaded, the house banner stands in its place
 * and opens the advertised app's store page.
 */
public class AdMobBannerWrapper
{
    public static AdView adView;
    private static ImageView houseBanner;

    // The screen type string picks the ad size: the standard banner on a phone, else the leaderboard.
    public static void init(final Activity activity, int screenTypeId, String unit_id, int houseBannerId,
                            final String packageName, int gravity, boolean isDirectedForKids, boolean unused)
    {
        adView = new AdView(activity);
        // getString reads the resource text, and only an exact "phone" picks the 320x50 banner.
        adView.setAdSize(activity.getString(screenTypeId).equals("phone") ? AdSize.BANNER : AdSize.LEADERBOARD);
        adView.setAdUnitId(unit_id);

        houseBanner = new ImageView(activity);
        houseBanner.setImageResource(houseBannerId);
        // Hidden from the start; only a failed banner load makes it visible.
        houseBanner.setVisibility(View.GONE);
        houseBanner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openStore(activity, packageName);
            }
        });

        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // The ad view is removed from the layout and the house banner takes its place in
                // the same frame.
                adView.setVisibility(View.GONE);
                houseBanner.setVisibility(View.VISIBLE);
            }
        });

        FrameLayout layout = new FrameLayout(activity);
        // Order matters: the house banner is added second, so it is child 1 and drawn above the ad
        // view.
        layout.addView(adView);
        layout.addView(houseBanner);
        // The caller's gravity is always combined with horizontal centring, e.g. Gravity.BOTTOM
        // gives bottom centre.
        activity.addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));

        // Loaded last, once the views and listener are in place, because the result can arrive any
        // time after this.
        adView.loadAd(buildRequest(isDirectedForKids));
    }

    // Child-directed requests carry the tag and the content rating extra, as the rewarded video's do.
    static AdRequest buildRequest(boolean isDirectedForKids)
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (isDirectedForKids)
        {
            Bundle extras = new Bundle();
            // The G rating extra and the child-directed tag are sent only together.
            extras.putString("max_ad_content_rating", "G");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true);
        }
        return builder.build();
    }

    static void openStore(Context context, String packageName)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
