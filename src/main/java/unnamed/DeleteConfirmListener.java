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
        // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. Any other button does
        // nothing.
        if (i != -2) {
            if (i == -1) {
                AIR_MyCreationActivity creationActivity = this.activity;
                // currentUri and position are read at click time, so they must still describe the
                // item being shown.
                creationActivity.adapter.deleteAfterDelay(String.valueOf(creationActivity.currentUri), this.activity.position);
                this.activity.hideDetailView();
                dialogInterface.dismiss();
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
