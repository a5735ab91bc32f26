/*
 * Puts an interstitial ad in front of sharing. When the activity's interstitial exists and is
 * loaded, it shows a loading dialog and hands the share and the ad to DelayedDialogTask two
 * seconds later; otherwise it shares at once.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class AdGatedClickListener implements View.OnClickListener {
    public final AIR_MyCreationActivity activity;

    public AdGatedClickListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AIR_MyCreationActivity.getInterstitialAd(this.activity) != null && AIR_MyCreationActivity.getInterstitialAd(this.activity).isAdLoaded()) {
            this.activity.showLoadingDialog();
            new Handler().postDelayed(new DelayedDialogTask(this), 2000);
            return;
        }
        // Reached when the ad is null or not yet loaded, so sharing never waits on an ad.
        this.activity.shareWithApp(1);
    }
}
