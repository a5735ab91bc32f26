package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's start-up call. The stand-in ads need no set-up, so it does nothing.
 */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
