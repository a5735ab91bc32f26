/*
 * Receives banner ad callbacks for the edit screen. Only a load failure produces output, which
 * logs the SDK's error message and numeric code. Loaded, clicked and impression events are
 * accepted and do nothing.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class BannerAdHandler implements AdListener {
    public final AIR_EditActivity activity;

    public BannerAdHandler(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The message comes first, then the code, separated by one space.
        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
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
