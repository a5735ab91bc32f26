/*
 * Never reports onError, clicks or impressions, unlike the SDK.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's full-screen ad. Loading always succeeds on the main looper's next
 * turn; showing reports the ad as displayed and closed at once, as if the user closed it.
 */
public class InterstitialAd implements Ad {
    public InterstitialAdListener listener;
    public boolean loaded;
    /** True while a load is posted; destroy() clears it so a late delivery is dropped. */
    public boolean loading;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loading) {
                return;
            }
            loading = false;
            loaded = true;
            // The listener is read now, not at loadAd, so one set in between gets the report.
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // Held locally: the displayed callback may replace or drop the listener.
        InterstitialAdListener l = listener;
        if (l != null) {
            // Both callbacks run before show returns, whereas in the SDK the dismissal waits for
            // the user to close the ad.
            l.onInterstitialDisplayed(this);
            l.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        loading = false;
        loaded = false;
        listener = null;
    }
}
