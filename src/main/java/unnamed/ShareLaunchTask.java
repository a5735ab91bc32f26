/*
 * Deferred step after an ImageSaveTask: it closes the loading dialog, opens the share screen for a
 * result with request code 1, and then shows the edit activity's interstitial.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_ShareActivity;

public class ShareLaunchTask implements Runnable {
    public final AIR_EditActivity.ImageSaveTask owner;

    public ShareLaunchTask(AIR_EditActivity.ImageSaveTask imageSaveTask) {
        this.owner = imageSaveTask;
    }

    @Override
    public void run() {
        this.owner.activity.loadingDialog.dismiss();
        Activity activity = this.owner.activity;
        // The share screen is requested before show() is called, so the ad is displayed after the
        // launch has started.
        activity.startActivityForResult(new Intent(activity, AIR_ShareActivity.class), 1);
        AIR_EditActivity.getInterstitialAd(this.owner.activity).show();
    }
}
