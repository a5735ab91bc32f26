/*
 * Item handler that loads the tapped font from the app's assets and applies it to the static
 * activeSticker. The position indexes fontFiles, so the list must show fonts in that array's
 * order.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditFontClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final AIR_EditActivity activity;

    public EditFontClickListener(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // A new Typeface is built from the asset file on every tap; for example, position 2 reads
        // fontFiles[2].
        AIR_EditActivity.setSelectedTypeface(this.activity, Typeface.createFromAsset(this.activity.getAssets(), this.activity.fontFiles[i]));
        AIR_EditActivity.activeSticker.setTypeface(AIR_EditActivity.getSelectedTypeface(this.activity));
    }
}
