/*
 * Item handler that records the tapped color on the edit activity and applies it to the static
 * activeSticker. The adapter's items must be Integer color values, because each click casts them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditColorClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final AIR_EditActivity activity;

    public EditColorClickListener(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AIR_EditActivity.setSelectedColor(this.activity, ((Integer) adapterView.getItemAtPosition(i)).intValue());
        // activeSticker is static and shared, so this line assumes a sticker has already been set.
        AIR_EditActivity.activeSticker.setTextColor(AIR_EditActivity.getSelectedColor(this.activity));
    }
}
