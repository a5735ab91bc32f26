/*
 * Interstitial callback that EditAdShowTask attaches just before showing the ad. Its only action
 * is to start cropping on the task's activity when the user closes the ad; errors, loads, clicks
 * and impressions are all ignored.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditInterstitialAdListener implements InterstitialAdListener {
    public final EditAdShowTask adTask;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public EditInterstitialAdListener(EditAdShowTask adTask) {
        this.adTask = adTask;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AIR_EditActivity.callStartCrop(this.adTask.activity);
    }
}
