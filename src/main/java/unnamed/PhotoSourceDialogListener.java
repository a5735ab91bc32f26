/*
 * Handler for the photo-source dialog that matches the tapped item's text against fixed labels.
 * "Take Photo" launches the camera, "Choose from Library" opens the gallery, and "Cancel" closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class PhotoSourceDialogListener implements android.content.DialogInterface.OnClickListener {
    public final AIR_EditActivity activity;
    public final CharSequence[] items;

    public PhotoSourceDialogListener(AIR_EditActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AIR_EditActivity editActivity = this.activity;
        // Permission is checked once per click, before the label is matched; without it the action
        // is skipped but mediaPath is still set.
        boolean isPermissionGranted = PermissionUtils.isPermissionGranted(editActivity);
        // Matching uses the exact label text, so items must contain these literals; any other
        // label does nothing.
        if (this.items[i].equals("Take Photo")) {
            editActivity.mediaPath = "Take Photo";
            if (isPermissionGranted) {
                AIR_EditActivity.callLaunchCamera(editActivity);
            }
        } else if (this.items[i].equals("Choose from Library")) {
            editActivity.mediaPath = "Take Photo";
            if (isPermissionGranted) {
                this.activity.pickGalleryImage();
            }
        } else if (this.items[i].equals("Cancel")) {
            dialogInterface.dismiss();
        }
    }
}
