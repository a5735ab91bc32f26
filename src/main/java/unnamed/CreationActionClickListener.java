/*
 * Click handler that passes every click to the activity's static onDeleteClicked with the activity
 * it was built with; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class CreationActionClickListener implements View.OnClickListener {
    public final AIR_MyCreationActivity activity;

    public CreationActionClickListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AIR_MyCreationActivity.onDeleteClicked(this.activity);
    }
}
