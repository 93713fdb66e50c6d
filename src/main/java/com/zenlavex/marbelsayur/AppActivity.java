/*
 * Starts the game activity and sets up the app wrappers, Firebase, ads and in-app billing when it
 * is created. It then forwards each lifecycle step to AdMobWrapper, and on destroy it closes the
 * billing connection and unregisters the purchase receiver. A nested messaging service turns
 * incoming push messages that carry a notification payload into local notifications.
 */
package com.zenlavex.marbelsayur;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.zenlavex.library.AdMobBannerWrapper;
import com.zenlavex.library.AdMobInterstitialAdsWrapper;
import com.zenlavex.library.AdMobWrapper;
import com.zenlavex.library.FirebaseWrapper;
import com.zenlavex.library.IAP;
import com.zenlavex.library.OfflineAdsActivity;
import com.zenlavex.wrapper.CreativeWrapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity{

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        activity = this;
        // Keeps the display awake for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // wrapper
        CreativeWrapper.initWrapper(this,
                getResources().getString(R.string.app_name),
                "1.0",
                getPackageName(),
                "Example+Games"
        );

        FirebaseWrapper.init(this);

        // ads
        OfflineAdsActivity.initTimer(this, 3 * 60);
        AdMobWrapper.initWithAppID(this, "ca-app-pub-0000000000000000~0000000000");
        // The screen_type string and the banner90 drawable are passed as resource IDs, not as
        // resolved values, and the banner is anchored to the bottom of the screen.
        AdMobBannerWrapper.init(this,
                R.string.screen_type,
                "ca-app-pub-0000000000000000/0000000000",
                R.drawable.banner90,
                "com.zenlavex.marbelfauna",
                Gravity.BOTTOM,
                true,
                false);
        AdMobInterstitialAdsWrapper.init(this,
                "ca-app-pub-0000000000000000/0000000001",
                R.drawable.android_free_download595,
                "com.zenlavex.marbelfauna",
                true);

        // in-app purchase
        IAP.init(this);

        // This intent receiver is needed to detect any changes in Google Play purchases
        // while the activity is running.
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // The receiver is registered only after IAP.init, so a purchase broadcast cannot reach
        // IAP.refreshInventory before billing is set up; it stays registered until onDestroy.
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Each lifecycle override runs the superclass step first and then forwards the same event to
     * AdMobWrapper.
     */
    @Override
    public void onStart(){
        super.onStart();

        AdMobWrapper.onStart(this);
    }

    @Override
    public void onResume(){
        super.onResume();

        AdMobWrapper.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();

        AdMobWrapper.onPause(this);
    }

    @Override
    public void onStop(){
        super.onStop();

        AdMobWrapper.onStop(this);
    }

    @Override
    public void onDestroy() {
        // This teardown pairs with onCreate. Unregistering a receiver that was never registered
        // throws IllegalArgumentException, so it relies on the registration in onCreate having
        // run.
        super.onDestroy();

        AdMobWrapper.onDestroy(this);

        // end connection
        IAP.mBillingClient.endConnection();
        // unregister receiver
        unregisterReceiver(broadcastReceiver);
    }


    @Override
    public void onBackPressed(){
        // The ad wrapper returns false when an ad took the back press; then the default handling
        // is skipped and the activity stays open.
        if(!AdMobWrapper.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    // broadcast receiver for my purchase
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // This runs for every broadcast matching the purchases-updated filter. It ignores the
        // intent's contents and refreshes the whole inventory.
        @Override
        public void onReceive(Context context, Intent intent) {
            // refresh inventory
            IAP.refreshInventory();
        }
    };

    // notification service
    public static class FirebaseNotificationReceiver extends FirebaseMessagingService {
        /**
         * Android creates services by reflection, which needs a public no-argument constructor on
         * a static nested class.
         */
        public FirebaseNotificationReceiver() {
            super();
        }

        @Override
        public void onMessageReceived(RemoteMessage remoteMessage){
            // Messages without a notification payload, such as data-only messages, are dropped
            // here.
            if(remoteMessage.getNotification() != null) {
                Map<String, String> data = remoteMessage.getData();
                if(data != null) {
                    // Each data pair is copied into CreativeWrapper before createNotification is
                    // called.
                    for(String key:data.keySet()) {
                        String value = data.get(key);
                        CreativeWrapper.addNotificationExtra(key, value);
                    }
                }

                String packageName = this.getPackageName();
                PackageManager pm = this.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
                // The class of the package's launch activity is looked up at runtime instead of
                // being hard-coded, then passed to createNotification.
                String className = launchIntent.getComponent().getClassName();

                CreativeWrapper.createNotification(this, className, "ic_launcher", remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        }
    }
}
