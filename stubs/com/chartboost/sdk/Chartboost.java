// Stand-in for the Chartboost SDK: keeps the delegate and what is cached per location; a cached ad
// shows once, a rewarded video completes with reward 1 and is cached again. No ad network is reached.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<String>();

    public static void setActivityCallbacks(boolean enabled) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * Calls didInitialize at once, while the SDK reports it after initializing in the background.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        cached.clear();
        delegate.didInitialize();
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean onBackPressed() {
        return false;
    }

    /**
     * Never true in this stub, since nothing adds interstitial entries; the SDK caches
     * interstitials through cacheInterstitial.
     */
    public static boolean hasInterstitial(String location) {
        return cached.contains("interstitial " + location);
    }

    public static void showInterstitial(String location) {
        if (cached.remove("interstitial " + location)) {
            delegate.didDisplayInterstitial(location);
        }
    }

    public static boolean hasMoreApps(String location) {
        return cached.contains("more apps " + location);
    }

    public static void showMoreApps(String location) {
        if (cached.remove("more apps " + location)) {
            delegate.didDisplayMoreApps(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        cached.add("rewarded video " + location);
        delegate.didCacheRewardedVideo(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains("rewarded video " + location);
    }

    public static void showRewardedVideo(String location) {
        if (cached.remove("rewarded video " + location) && delegate.shouldDisplayRewardedVideo(location)) {
            Log.i("Chartboost", "rewarded video shown: " + location);
            delegate.willDisplayVideo(location);
            delegate.didDisplayRewardedVideo(location);
            // The reward is fixed at 1 here, while the SDK passes the reward set for the location.
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didCloseRewardedVideo(location);
            cacheRewardedVideo(location);
        }
    }
}
