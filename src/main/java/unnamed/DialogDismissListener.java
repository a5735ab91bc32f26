/*
 * Click handler that closes a dialog shown from the edit screen, so a view inside the dialog can
 * dismiss it with no further action.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final AIR_EditActivity activity;
    public final Dialog dialog;

    public DialogDismissListener(AIR_EditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog is closed; no other edit-screen state is touched.
        dialog.dismiss();
    }
}
