/*
 * On click, shows the loading dialog and shares with code 3 two seconds later when the activity's
 * interstitial is loaded; otherwise it shares at once.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

/**
 * Facebook share button of the detail view, gated by the interstitial like AdGatedClickListener.
 */
public class FbShareClickListener implements View.OnClickListener {
    public final AIR_MyCreationActivity activity;

    public FbShareClickListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getInterstitialAd is read twice, so the null check guards the second call.
        if (AIR_MyCreationActivity.getInterstitialAd(this.activity) != null && AIR_MyCreationActivity.getInterstitialAd(this.activity).isAdLoaded()) {
            this.activity.showLoadingDialog();
            // FbShareTask then dismisses the dialog, shares and shows the ad.
            new Handler().postDelayed(new FbShareTask(this), 2000);
            return;
        }
        this.activity.shareWithApp(3);
    }
}
