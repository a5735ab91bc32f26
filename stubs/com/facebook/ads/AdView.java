/*
 * Ignores the placement id and size, and never calls onError, onAdClicked or onLoggingImpression,
 * which the SDK's banner reports.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner: an empty view whose load always succeeds on the main
 * looper's next turn.
 */
public class AdView extends View implements Ad {
    public AdListener listener;
    /** True while a load is posted; destroy() clears it so a late delivery is dropped. */
    public boolean loading;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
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

    public void destroy() {
        loading = false;
        listener = null;
    }

    /**
     * Shows nothing, so it takes no room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
