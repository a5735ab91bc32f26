/*
 * Banner ad callback for the main screen. It acts only on errors, which it logs with the SDK's
 * message and code under a banner tag; load, click and impression callbacks are empty.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MainActivity;

public class MainBannerAdListener implements AdListener {
    public final AIR_MainActivity activity;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public MainBannerAdListener(AIR_MainActivity airMainActivity) {
        this.activity = airMainActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }
}
