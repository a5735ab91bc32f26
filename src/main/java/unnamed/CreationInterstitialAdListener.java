/*
 * Interstitial callback for the creation screen that keeps an ad ready for the next gated share.
 * Each dismissal asks the interstitial to load again, and errors are logged with their message and
 * code.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class CreationInterstitialAdListener implements InterstitialAdListener {
    public final AIR_MyCreationActivity activity;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public CreationInterstitialAdListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The ad is looked up through the activity at dismissal time instead of being held here,
        // so the reload targets whatever instance the activity currently exposes.
        AIR_MyCreationActivity.getInterstitialAd(this.activity).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }
}
