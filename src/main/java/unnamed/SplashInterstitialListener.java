/*
 * Listener for the splash screen's full-screen ad that asks for a fresh load each time an ad
 * closes, and logs load or display errors. The splash waiters call setAdListener with their own
 * listeners before showing, which replaces any listener set earlier, so this reload runs only
 * while this listener is the one attached.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;

public class SplashInterstitialListener implements InterstitialAdListener {
    public final AIR_Splash splash;

    public SplashInterstitialListener(AIR_Splash splash)
    {
        this.splash = splash;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AIR_Splash.getInterstitialAd(splash).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Logs in the same "message code" form used by the share listeners.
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
