/*
 * Media-scan completion callback tied to an ImageSaveTask. onScanCompleted receives the saved
 * file's path and Uri and discards both, so the scan result is not passed back to the task.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class EditScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AIR_EditActivity.ImageSaveTask owner;

    public EditScanListener(AIR_EditActivity.ImageSaveTask imageSaveTask) {
        this.owner = imageSaveTask;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
