/*
 * The delayed step of AdGatedClickListener's ad gate: it closes the loading dialog, starts sharing
 * and then shows the interstitial. It reaches the activity through the owning listener.
 */
package unnamed;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class DelayedDialogTask implements Runnable {
    public final AdGatedClickListener owner;

    public DelayedDialogTask(AdGatedClickListener adGatedClickListener) {
        this.owner = adGatedClickListener;
    }

    @Override
    public void run() {
        this.owner.activity.loadingDialog.dismiss();
        this.owner.activity.shareWithApp(1);
        AIR_MyCreationActivity.getInterstitialAd(this.owner.activity).show();
    }
}
