/*
 * Click handler that makes any clicked view act like the device back button on the sticker-adding
 * screen by running that activity's back handling.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_AddStickerActivity;

public class BackPressListener implements View.OnClickListener {
    public final AIR_AddStickerActivity activity;

    public BackPressListener(AIR_AddStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
