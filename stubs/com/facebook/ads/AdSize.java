package com.facebook.ads;

/**
 * Stand-in for the ad SDK's banner sizes. Only the 50 dp banner is used, and the stand-in banner
 * draws nothing, so the constant carries no data.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
