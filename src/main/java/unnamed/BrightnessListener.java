/*
 * Turns seek bar movement on the edit screen into a signed brightness offset centred on zero and
 * passes it to the photo view; touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    public final AIR_EditActivity activity;

    public BrightnessListener(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // shift the seek bar value into a signed brightness offset
        int brightness = progress - 255;
        // If the photo view does not exist yet, the change is dropped, not stored for later.
        if (activity.photoView != null) {
            // Example: progress 255 gives 0, progress 100 gives -155 and progress 0 gives -255.
            activity.photoView.setBrightProgress(brightness);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
