/*
 * Media-scan callback that stores the scanned file's content Uri on the creation activity as
 * viewUri. Each completed scan replaces whatever value was there before.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class MediaUriListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AIR_MyCreationActivity activity;

    public MediaUriListener(AIR_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.activity.viewUri = uri;
    }
}
