/*
 * Click handler for the second splash option. It writes 2 to the activity's next-screen field
 * before starting the permission check, so the choice is already set when the check runs.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;

public class SplashOptionTwoListener implements View.OnClickListener {
    public final AIR_Splash splash;

    public SplashOptionTwoListener(AIR_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        splash.nextScreen = 2;

        AIR_Splash.triggerPermissionCheck(splash);
    }
}
