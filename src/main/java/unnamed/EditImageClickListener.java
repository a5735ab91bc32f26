/*
 * Item handler that decodes the frame drawable at the tapped position in ResIds.primaryResIds and
 * shows it in the edit activity's frame image. The list's order must therefore match that array;
 * for example, the first item uses primaryResIds[0].
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditImageClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final AIR_EditActivity activity;

    public EditImageClickListener(AIR_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.frameImage.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), ResIds.primaryResIds[i]));
    }
}
