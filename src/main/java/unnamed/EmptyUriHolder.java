/*
 * A shared, writable static Uri that starts as Uri.EMPTY.
 */
package unnamed;

import android.net.Uri;

/**
 * The camera output used when external storage isn't mounted.
 */
public class EmptyUriHolder {
    public static Uri uri = Uri.EMPTY;
}
