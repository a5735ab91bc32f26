/*
 * Ignores the context and placement id, and never reports onError, unlike the SDK.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the ad SDK's native ad: its load always succeeds on the main looper's next turn,
 * and it has no content, so every text is empty and there is no call to action.
 */
public class NativeAd implements Ad {
    public NativeAdListener listener;
    /** True while a load is posted; destroy() clears it so a late delivery is dropped. */
    public boolean loading;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loading) {
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    /** The stand-in reports no clicks or impressions, so there is nothing to attach to the views. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
    }

    /**
     * Empty, whereas the SDK stops the tracking it attached to the views.
     */
    public void unregisterView() {
    }

    public void destroy() {
        loading = false;
        listener = null;
    }
}
