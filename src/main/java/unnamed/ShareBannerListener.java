/*
 * Banner ad listener for the share screen that only logs load failures, writing the error message
 * and numeric code to the error log. Successful loads, clicks and impressions cause no action.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_ShareActivity;

public class ShareBannerListener implements AdListener {
    public final AIR_ShareActivity activity;

    public ShareBannerListener(AIR_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Message and code are joined with one space, so a message "timeout" with code 7 is logged
        // as "timeout 7".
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
