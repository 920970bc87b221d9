// Stand-in for the AdColony SDK's ad listener.
package com.adcolony.sdk;

/**
 * The SDK makes this an abstract class.
 */
public interface AdColonyInterstitialListener {
    void onRequestFilled(AdColonyInterstitial ad);
    void onOpened(AdColonyInterstitial ad);
    void onExpiring(AdColonyInterstitial ad);
    void onRequestNotFilled(AdColonyZone zone);
}
