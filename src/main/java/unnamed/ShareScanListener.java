/*
 * Receives the media scanner's result for a scanned file and stores its content URI on the share
 * activity, replacing any earlier value.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_ShareActivity;

public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AIR_ShareActivity activity;

    public ShareScanListener(AIR_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // When a scan fails, Android passes a null uri, and that null is stored as is.
        this.activity.imageUri = uri;
    }
}
