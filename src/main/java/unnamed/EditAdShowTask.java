/*
 * Shows the edit screen's interstitial if it exists and is loaded, after attaching a listener that
 * starts cropping once the ad is dismissed. When no ad is ready, it does nothing and does not
 * dismiss the loading dialog.
 */
package unnamed;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditAdShowTask implements Runnable {
    public final AIR_EditActivity activity;

    public EditAdShowTask(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AIR_EditActivity.getInterstitialAd(this.activity) != null && AIR_EditActivity.getInterstitialAd(this.activity).isAdLoaded()) {
            // The listener is attached before show(), so the dismissal callback is in place for
            // this showing.
            AIR_EditActivity.getInterstitialAd(this.activity).setAdListener(new EditInterstitialAdListener(this));
            this.activity.loadingDialog.dismiss();
            AIR_EditActivity.getInterstitialAd(this.activity).show();
        }
    }
}
