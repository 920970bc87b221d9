// Stand-in for the AdColony SDK: a request fills at once with an ad for the zone, and showing it
// grants the reward listener a success. No ad network is reached.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    static AdColonyRewardListener rewardListener;

    /**
     * Does nothing here, whereas the SDK's configure starts AdColony with these ids.
     */
    public static void configure(Activity activity, String appId, String... zoneIds) {
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
    }
}
