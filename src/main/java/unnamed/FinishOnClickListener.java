/*
 * Click handler that closes the share screen by finishing its activity, which returns to whatever
 * screen lies below it in the back stack.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_ShareActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final AIR_ShareActivity activity;

    public FinishOnClickListener(AIR_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
