/*
 * Touch handler on the edit canvas that switches off whichever stickers are active, hides the
 * panels tied to them, and then lets the touch go on to other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditTouchListener implements View.OnTouchListener {
    public final AIR_EditActivity activity;

    public EditTouchListener(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For an image sticker, only the footer is hidden.
        if (AIR_EditActivity.activeBitmapSticker != null) {
            activity.footerLayout.setVisibility(View.GONE);
            AIR_EditActivity.activeBitmapSticker.setActive(false);
        }

        // For a text sticker, the footer and the colour, style and size panels are hidden. Both
        // checks run, so one touch can clear both kinds.
        if (AIR_EditActivity.activeSticker != null) {
            AIR_EditActivity.activeSticker.setActive(false);
            activity.footerLayout.setVisibility(View.GONE);
            activity.colorPanel.setVisibility(View.GONE);
            activity.stylePanel.setVisibility(View.GONE);
            AIR_EditActivity.getSizePanel(activity).setVisibility(View.GONE);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;

    }
}
