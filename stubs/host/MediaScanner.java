package host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stand-in for the device's media scanner under the host (a Robolectric shadow named in
 * robolectric.properties). Each scanned path is reported on the main looper with its
 * MediaStoreProvider Uri when the file exists, and with null when it does not.
 */
@Implements(MediaScannerConnection.class)
public class MediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        Handler main = new Handler(Looper.getMainLooper());
        for (String path : paths) {
            File file = new File(path);
            // The platform scanner indexes each file into MediaStore, but here the path only gets
            // an _id.
            Uri uri = file.isFile() ? MediaStoreProvider.uriOf(file) : null;
            if (callback != null) {
                main.post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }
}
