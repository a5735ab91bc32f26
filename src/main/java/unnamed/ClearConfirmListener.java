/*
 * Button handler for the clear-all confirmation dialog: the positive button deletes all files
 * through the activity and then closes the dialog, while the negative button only closes it.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class ClearConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final AIR_MyCreationActivity activity;

    public ClearConfirmListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Buttons other than the positive and the negative one are ignored.
        if (i != DialogInterface.BUTTON_NEGATIVE) {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                // Deletion comes first, and dismiss is reached only after deleteAllFiles returns.
                this.activity.deleteAllFiles();
                dialogInterface.dismiss();
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
