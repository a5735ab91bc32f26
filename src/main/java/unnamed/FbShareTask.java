/*
 * The Runnable that FbShareClickListener posts; it reaches the activity through that listener.
 */
package unnamed;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

/**
 * Closes the loading dialog, shares with code 3, then shows the interstitial.
 */
public class FbShareTask implements Runnable {
    public final FbShareClickListener owner;

    public FbShareTask(FbShareClickListener fbShareClickListener) {
        this.owner = fbShareClickListener;
    }

    @Override
    public void run() {
        // The dialog is dismissed first so that it does not stay over the share and the ad.
        this.owner.activity.loadingDialog.dismiss();
        this.owner.activity.shareWithApp(3);
        AIR_MyCreationActivity.getInterstitialAd(this.owner.activity).show();
    }
}
