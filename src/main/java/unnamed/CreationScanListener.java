/*
 * Media-scan completion callback for the creation screen whose onScanCompleted receives the
 * scanned path and content Uri and discards both, so a scan started with it has no further effect.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class CreationScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AIR_MyCreationActivity activity;

    public CreationScanListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
