/*
 * Opens the main activity once the user closes a full-screen ad that the splash waiter showed. It
 * reaches the splash activity through that waiter. Every other ad event is ignored, so an ad that
 * errors or is never closed opens nothing from here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MainActivity;

public class AdDismissToMainListener implements InterstitialAdListener {
    /**
     * Gives access to the splash activity that launches the next screen.
     */
    public final SplashAdWaiter splashTask;

    public AdDismissToMainListener(SplashAdWaiter splashAdWaiter) {
        this.splashTask = splashAdWaiter;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Activity obtainedActivity = this.splashTask.splash;
        // The intent is built from the application context but started through the activity, so
        // the new screen opens in the activity's own task.
        obtainedActivity.startActivity(new Intent (obtainedActivity.getApplicationContext(), AIR_MainActivity.class));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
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
