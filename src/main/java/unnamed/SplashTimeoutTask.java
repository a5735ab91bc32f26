/*
 * Runs when the splash wait ends. It always closes the splash dialog first. If the ad has not
 * loaded, it opens the creations screen at once; otherwise it shows a loading dialog and posts the
 * delayed ad waiter.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;

public class SplashTimeoutTask implements Runnable {
    public final AIR_Splash splash;

    public SplashTimeoutTask(AIR_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.alertDialog.dismiss();

        if(!AIR_Splash.getInterstitialAd(splash).isAdLoaded()) {
            Intent intentCreation = new Intent(splash, AIR_MyCreationActivity.class);
            splash.startActivity(intentCreation);
        } else {
            splash.showLoadingDialog();

            Handler splashDelayHandler = new Handler();
            // The delay is 3000 ms. A Handler made with no arguments is bound to the looper of the
            // thread running this task, so the waiter later runs on that same thread.
            splashDelayHandler.postDelayed(new SplashDelayedAdWaiter(this), 3000L);
        }
    }
}
