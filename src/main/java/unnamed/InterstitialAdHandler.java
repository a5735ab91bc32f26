/*
 * Listens to the edit screen's interstitial ad. Each dismissal asks the same ad to load again, so
 * another is ready for the next display. Errors are logged with their message and code, and the
 * other callbacks do nothing.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class InterstitialAdHandler implements InterstitialAdListener {
    public final AIR_EditActivity activity;

    public InterstitialAdHandler(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloading happens only on dismissal; after an error, nothing here starts a new load.
        AIR_EditActivity.getInterstitialAd(activity).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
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
