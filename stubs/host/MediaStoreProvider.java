package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * Stand-in for the system MediaStore under the host, registered for authority "media". It
 * answers only the "images in one bucket" query: one row per image file in
 * <external storage>/<bucket>/, sorted by name, with _id counting from 1. Nothing is indexed, so
 * the rows always match what is on disk.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String BUCKET_SELECTION = "bucket_display_name = ?";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (!BUCKET_SELECTION.equals(selection) || selectionArgs == null || selectionArgs.length != 1) {
            return null;
        }
        String bucket = selectionArgs[0];
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = new File(Environment.getExternalStorageDirectory(), bucket).listFiles(
                f -> f.isFile() && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g)"));
        if (files == null) {
            return cursor;
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        for (int i = 0; i < files.length; i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case "_id": row[c] = (long) (i + 1); break;
                    case "bucket_display_name": row[c] = bucket; break;
                    case "_display_name": row[c] = files[i].getName(); break;
                    case "_data": row[c] = files[i].getAbsolutePath(); break;
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
