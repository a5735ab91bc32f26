/*
 * Opens the creations screen when the user closes a full-screen ad that the delayed splash waiter
 * showed. It reaches the splash activity through two links, the waiter and then the timeout task.
 * Every other ad event is ignored, so an ad error opens nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class MyCreationAdListener implements InterstitialAdListener {
    public final SplashDelayedAdWaiter task;

    public MyCreationAdListener(SplashDelayedAdWaiter splashDelayedAdWaiter)
    {
        this.task = splashDelayedAdWaiter;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // task.task is the timeout task that scheduled the waiter, and its splash field is the
        // activity that starts the next screen.
        Activity activity = this.task.task.splash;
        // This intent uses the activity itself as its context, not the application context.
        Intent intentCreation = new Intent(activity, AIR_MyCreationActivity.class);
        activity.startActivity(intentCreation);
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
