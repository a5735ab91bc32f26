package com.facebook.ads;

/**
 * Stand-in for the ad SDK's interstitial callbacks: the banner ones plus shown and closed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
