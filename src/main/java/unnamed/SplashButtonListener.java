/*
 * Click handler that passes the click to the splash activity's rate-app routine, handing over the
 * activity because that routine is static.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;

public class SplashButtonListener implements View.OnClickListener {
    public final AIR_Splash splash;

    public SplashButtonListener(AIR_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        AIR_Splash.triggerRateApp(splash);
    }
}
