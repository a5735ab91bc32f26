/*
 * Starts the edit screen's crop step once a full-screen ad shown by the edit waiter is closed. The
 * other ad callbacks do nothing, so if the ad errors instead of being shown and closed, cropping
 * is not started from here.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditAdDismissListener implements InterstitialAdListener {
    /**
     * Gives access to the edit activity that is passed to the crop call.
     */
    public final EditAdWaiter editTask;

    public EditAdDismissListener(EditAdWaiter editAdWaiter) {
        this.editTask = editAdWaiter;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AIR_EditActivity.callStartCrop(editTask.activity);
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
