/*
 * Sets the active text sticker's size straight from the seek bar's progress and keeps that text
 * centred; touch start and stop do nothing.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.SeekBar;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final AIR_EditActivity activity;

    public TextSizeListener(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // The size is also stored on the activity, so the last chosen value stays there. Example:
        // progress 40 gives size 40.
        activity.textSize = progress;
        AIR_EditActivity.activeSticker.setTextSize(activity.textSize);
        // Centre alignment is set again on every change.
        AIR_EditActivity.activeSticker.setGravity(Paint.Align.CENTER);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
