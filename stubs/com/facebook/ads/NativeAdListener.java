package com.facebook.ads;

/**
 * Stand-in for the ad SDK's native-ad callbacks: the banner ones plus media download.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
