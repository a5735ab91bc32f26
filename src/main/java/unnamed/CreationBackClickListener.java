/*
 * Click handler that sends any click to the creation activity's onBackPressed, so an on-screen
 * button acts the same as the back key.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class CreationBackClickListener implements View.OnClickListener {
    public final AIR_MyCreationActivity activity;

    public CreationBackClickListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
