/*
 * Share button that asks the activity to share with code 2 on click.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class InstagramShareClickListener implements View.OnClickListener {
    public final AIR_MyCreationActivity activity;

    public InstagramShareClickListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes share code 2; shareWithApp decides what each code means.
        this.activity.shareWithApp(2);
    }
}
