/*
 * Second-stage task posted by the splash timeout task. If the splash ad exists and is loaded, it
 * attaches a listener that opens the creations screen on close, dismisses the splash dialog and
 * shows the ad.
 */
package unnamed;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;

public class SplashDelayedAdWaiter implements Runnable {
    public final SplashTimeoutTask task;

    public SplashDelayedAdWaiter(SplashTimeoutTask splashTimeoutTask) {
        task = splashTimeoutTask;
    }

    @Override
    public void run() {
        // If the ad is still not loaded at this point, the task ends without dismissing any dialog
        // or starting a screen.
        if (AIR_Splash.getInterstitialAd(task.splash) != null && AIR_Splash.getInterstitialAd(task.splash).isAdLoaded()) {
            AIR_Splash.getInterstitialAd(task.splash).setAdListener(new MyCreationAdListener(this));

            task.splash.alertDialog.dismiss();
            AIR_Splash.getInterstitialAd(task.splash).show();
        }
    }
}
