/*
 * When run, shows the edit screen's full-screen ad, but only if the ad exists and has finished
 * loading. If it is not ready, nothing happens and the loading dialog stays open.
 */
package unnamed;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditAdWaiter implements Runnable {
    public final AIR_EditActivity activity;

    public EditAdWaiter(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AIR_EditActivity.getInterstitialAd(activity) != null && AIR_EditActivity.getInterstitialAd(activity).isAdLoaded()) {
            // The close listener is attached before show() so that the dismissal that starts
            // cropping is not missed.
            AIR_EditActivity.getInterstitialAd(activity).setAdListener(new EditAdDismissListener(this));

            activity.loadingDialog.dismiss();
            AIR_EditActivity.getInterstitialAd(activity).show();
        }
    }
}
