/*
 * Click handler for the first splash option. It writes 1 to the activity's next-screen field
 * before starting the permission check, so the choice is already in place when that check runs.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;

public class SplashOptionOneListener implements View.OnClickListener {
    public final AIR_Splash splash;

    public SplashOptionOneListener(AIR_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        splash.nextScreen = 1;

        AIR_Splash.triggerPermissionCheck(splash);
    }
}
