// Stand-in for AdMob's ad listener (Google Mobile Ads SDK); no ad network is reached.
package com.google.android.gms.ads;

/**
 * The SDK's listener has more callbacks.
 */
public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
