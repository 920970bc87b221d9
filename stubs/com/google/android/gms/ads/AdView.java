// Stand-in for AdMob's banner view (Google Mobile Ads SDK): a plain view that logs what it loads and
// each pause, resume and destroy; no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * The SDK's AdView is a ViewGroup; this one is a plain View with no ad content.
 */
public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "banner loaded: " + adUnitId);
    }

    public void resume() {
        Log.i("AdMob", "banner resumed");
    }

    public void pause() {
        Log.i("AdMob", "banner paused");
    }

    public void destroy() {
        Log.i("AdMob", "banner destroyed");
    }
}
