// Stand-in for an AdColony ad: shows once, then it is expired.
package com.adcolony.sdk;

import android.util.Log;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Rewards success at once, while the SDK rewards only after the video completes.
     */
    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        Log.i("AdColony", "ad shown: " + zoneId);
        listener.onOpened(this);
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(true));
        }
        return true;
    }
}
