// Stand-in for AdMob's interstitial (Google Mobile Ads SDK): loaded once loadAd ran; show logs it and
// opens and closes it through its AdListener. No ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loaded at once with no listener call, while the SDK loads over the network and reports
     * through the listener.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("AdMob", "interstitial shown: " + adUnitId);
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
