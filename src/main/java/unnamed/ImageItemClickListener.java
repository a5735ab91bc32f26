/*
 * Handles taps in a sticker picker list. The tapped position selects a drawable id from the edit
 * screen's list; that id is decoded into a bitmap and added as a sticker, and then the picker
 * dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class ImageItemClickListener implements AdapterView.OnItemClickListener {
    public final AIR_EditActivity activity;
    public final Dialog dialog;

    public ImageItemClickListener(AIR_EditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's id list directly, so the list must line up
        // one-to-one with the adapter rows; tapping row 3 decodes the id at index 3. The bitmap is
        // stored on the activity first because the add call takes only the activity.
        activity.stickerBitmap = BitmapFactory.decodeResource(activity.getResources(), AIR_EditActivity.getStickerResIds(activity).get(position));
        AIR_EditActivity.callAddImageSticker(activity);

        dialog.dismiss();
    }
}
