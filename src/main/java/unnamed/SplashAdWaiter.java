/*
 * When run, shows the splash screen's full-screen ad if it exists and is loaded. It first attaches
 * a listener that opens the main screen on close, then dismisses the splash dialog. If no ad is
 * ready, it does nothing.
 */
package unnamed;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;

public class SplashAdWaiter implements Runnable {
    public final AIR_Splash splash;

    public SplashAdWaiter(AIR_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        if (AIR_Splash.getInterstitialAd(splash) != null && AIR_Splash.getInterstitialAd(splash).isAdLoaded()) {
            // The listener is set before show() so the close event that opens the main screen is
            // not missed.
            AIR_Splash.getInterstitialAd(splash).setAdListener(new AdDismissToMainListener(this));

            splash.alertDialog.dismiss();
            AIR_Splash.getInterstitialAd(splash).show();
        }
    }

}
