/*
 * Answers whether the activity already holds both the camera and the external-storage write
 * permission; it only checks and never asks for either one.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtils {
    /**
     * The photo sources need both the camera and storage permissions.
     */
    public static boolean isPermissionGranted(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
