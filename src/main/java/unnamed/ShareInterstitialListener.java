/*
 * Keeps the share screen's full-screen ad reusable. When an ad is closed, the same ad object is
 * asked to load again, so a later check can find it loaded. Load and display errors are only
 * logged.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_ShareActivity;

public class ShareInterstitialListener implements InterstitialAdListener {
    public final AIR_ShareActivity activity;

    public ShareInterstitialListener(AIR_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloading on dismissal rather than on display means the next ad is fetched only after
        // the user has closed the current one.
        AIR_ShareActivity.getInterstitialAd(activity).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Uses the same "message code" format as the banner listener, under its own tag.
        Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
