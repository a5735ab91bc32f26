/*
 * Click handler that sends any click to the main activity's onBackPressed, letting an on-screen
 * button act as the back key.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MainActivity;

public class MainBackClickListener implements View.OnClickListener {
    public final AIR_MainActivity activity;

    public MainBackClickListener(AIR_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
