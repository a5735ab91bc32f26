/*
 * Button handler for deleting one creation. The positive button asks the adapter to remove the
 * current item, hides the detail view and closes the dialog; the negative button only closes it.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final AIR_MyCreationActivity activity;

    public DeleteConfirmListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Buttons other than the positive and the negative one are ignored.
        if (i != DialogInterface.BUTTON_NEGATIVE) {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                // The current Uri is passed as a string along with the stored position, so both
                // activity fields must describe the same item when the dialog is answered.
                this.activity.adapter.deleteAfterDelay(String.valueOf(this.activity.currentUri), this.activity.position);
                this.activity.hideDetailView();
                dialogInterface.dismiss();
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
