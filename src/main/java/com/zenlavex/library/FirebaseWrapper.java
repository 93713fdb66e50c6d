/*
 * Holds static Firebase Analytics and Remote Config handles for an activity, logs analytics
 * events, and serves remote values with caller-supplied fallbacks. init must run first: it creates
 * the handles, optionally shortens the fetch interval, sets defaults and starts one fetch.
 * remoteConfigStatus is shared by the fetch callback and the getters, and each getter returns its
 * fallback until a fetch has succeeded and been activated. Custom event parameters accumulate in
 * customBundle through addParameter, and logEvent sends and clears them.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class FirebaseWrapper extends FirebaseMessagingService
{
    private static Activity activity;
 
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared parameter buffer. Parameters from separate addParameter calls merge into one event,
     * and a key added twice keeps its last value.
     */
    private static Bundle customBundle;
 
    /**
     * Maps a boolean task's success to status 2 and its failure to 1, the same mapping
     * fetchRemoteConfig's inline listener uses.
     */
    private static OnCompleteListener<Boolean> fetchConfigCompleteListener = new OnCompleteListener<Boolean>()
    {
        @Override
        public void onComplete(Task<Boolean> task)
        {
            if(task.isSuccessful())
                remoteConfigStatus = 2;
            else
                remoteConfigStatus = 1;
        }
    };
 
    private static boolean DEBUG_MODE = false;
 
    // Remote config sync status
    // 0 : not started contact the server
    // 1 : server contacted, waiting for the response or the fetch failed
    // 2 : server response completed
    private static int remoteConfigStatus = 0;
 
    public static String CONFIG_INTERSTITIAL_ADS_FREQUENCY = "interstitial_ads_frequency";
 
    public static void init(Activity _activity)
    {
        init(_activity, false);
    }
 
    public static void init(Activity _activity, boolean debugMode)
    {
        DEBUG_MODE = debugMode;
 
        activity = _activity;
 
        customBundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
 
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
 
        // In debug mode, fetched values can be refreshed after 300 seconds; otherwise the SDK's
        // default interval applies. Developer mode stays off in both cases.
        if(DEBUG_MODE)
        {
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .setMinimumFetchIntervalInSeconds(5 * 60) // 5 min
                .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        }
 
        //Set known defaults
        final HashMap<String, Object> remoteConfigDefaults = new HashMap<>();
        // Registered as an SDK default, but the getConfig methods return the caller's fallback
        // instead of this value until the status is 2.
        remoteConfigDefaults.put(CONFIG_INTERSTITIAL_ADS_FREQUENCY, 300);
        mFirebaseRemoteConfig.setDefaults(remoteConfigDefaults);
 
        fetchRemoteConfig();
    }
 
    /**
     * The screen name becomes the event name, tagged with item_category "screen". logAction and
     * logGame follow the same form with "action" or "game" and add an item_name.
     */
    private static void logScreen(String screenName)
    {   
        // Events are dropped silently before init.
        if(mFirebaseAnalytics == null)
        {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_category", "screen");
        mFirebaseAnalytics.logEvent(screenName, bundle);
    }
 
    private static void logAction(String actionName, String itemName)
    {   
        if(mFirebaseAnalytics == null)
        {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_category", "action");
        bundle.putString("item_name", itemName);
        mFirebaseAnalytics.logEvent(actionName, bundle);
    }
 
    private static void logGame(String gameState, String levelName)
    {   
        if(mFirebaseAnalytics == null)
        {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_category", "game");
        bundle.putString("item_name", levelName);
        mFirebaseAnalytics.logEvent(gameState, bundle);
    }

    /**
     * Unlike the log methods above, this one has no null check, so calling it before init throws.
     * For example, addParameter("level", 3) then logEvent("win") sends win with level=3 and leaves
     * the buffer empty.
     */
    private static void logEvent(String eventName) {
        mFirebaseAnalytics.logEvent(eventName, customBundle);
        customBundle.clear();
    }

    /**
     * These methods also need init first, since customBundle is created there.
     */
    public static void addParameter(String key, String value) {
        customBundle.putString(key, value);
    }

    public static void addParameter(String key, int value) {
        customBundle.putInt(key, value);
    }

    public static void addParameter(String key, float value) {
        customBundle.putFloat(key, value);
    }
 
    public static void fetchRemoteConfig()
    {
        // Status 1 covers both a fetch in flight and a failed fetch, so after a failure later
        // calls also return here and no new fetch starts.
        if(remoteConfigStatus != 0) // config task already started
            return;
 
        if(mFirebaseRemoteConfig == null)
        {
            return;
        }
 
        remoteConfigStatus = 1;
        mFirebaseRemoteConfig.fetch().addOnCompleteListener(activity, new OnCompleteListener<Void>()
        {
            @Override
            public void onComplete(Task<Void> task)
            {
                // Success needs both the fetch and activateFetched to return true. If activation
                // returns false, the status stays 1 and the getters keep returning fallbacks.
                if(task.isSuccessful() && mFirebaseRemoteConfig.activateFetched())
                    remoteConfigStatus = 2;
                else
                    remoteConfigStatus = 1;
            }
        });
    }
 
    public static boolean isRemoteConfigUpdated()
    {
        return (remoteConfigStatus == 2);
    }
 
    public static String getConfigString(String key, String defaultValue)
    {
        if(remoteConfigStatus != 2 || mFirebaseRemoteConfig == null)
            return defaultValue;
 
        // An empty remote string is treated as absent, and defaultValue is returned.
        String valueString = mFirebaseRemoteConfig.getString(key);
        if(!valueString.isEmpty())
            return valueString;
 
        return defaultValue;
    }
 
    public static long getConfigLong(String key, long defaultValue)
    {
        // Checking getString first means an empty value yields the fallback instead of being
        // converted. The typed getter runs only for a non-empty value.
        if(remoteConfigStatus != 2 || mFirebaseRemoteConfig == null || mFirebaseRemoteConfig.getString(key).isEmpty())
            return defaultValue;
 
        return mFirebaseRemoteConfig.getLong(key);
    }
 
    public static double getConfigDouble(String key, double defaultValue)
    {
        if(remoteConfigStatus != 2 || mFirebaseRemoteConfig == null || mFirebaseRemoteConfig.getString(key).isEmpty())
            return defaultValue;

        return mFirebaseRemoteConfig.getDouble(key);
    }
 
    public static boolean getConfigBoolean(String key, boolean defaultValue)
    {
        if(remoteConfigStatus != 2 || mFirebaseRemoteConfig == null || mFirebaseRemoteConfig.getString(key).isEmpty())
            return defaultValue;

        return mFirebaseRemoteConfig.getBoolean(key);
    }

    /**
     * Reads the instance token on demand; it does not depend on init.
     */
    public static String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
