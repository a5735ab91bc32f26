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
        // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; other buttons are ignored.
        if (i != -2) {
            if (i == -1) {
                // A positive answer deletes every saved file, then closes the dialog.
                this.activity.deleteAllFiles();
                dialogInterface.dismiss();
            }
        } else {
            dialogInterface.dismiss();
        }
    }
}
