package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the system MediaStore under the host, registered for authority "media". It
 * answers the "images in one bucket" query with one row per image file in
 * <external storage>/<bucket>/, sorted by name, and one image's Uri
 * (content://media/external/images/media/<id>) with its row and its file, opened read-only.
 * Nothing is indexed but the _id of each path, so the rows always match what is on disk.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String BUCKET_SELECTION = "bucket_display_name = ?";
    static final String[] COLUMNS = {"_id", "bucket_display_name", "_display_name", "_data"};
    /**
     * Ids live only in this process's memory, in first-seen order, while MediaStore keeps them in
     * its database.
     */
    static final Map<String, Long> IDS = new HashMap<>();

    /** One path keeps one _id. */
    static synchronized long idOf(File file) {
        return IDS.computeIfAbsent(file.getAbsolutePath(), path -> IDS.size() + 1L);
    }

    /** The Uri of an image file. */
    static Uri uriOf(File file) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idOf(file));
    }

    static synchronized File fileOf(Uri uri) {
        long id = ContentUris.parseId(uri);
        for (Map.Entry<String, Long> entry : IDS.entrySet()) {
            if (entry.getValue() == id) {
                return new File(entry.getKey());
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * sortOrder is ignored, and any query but the two forms below gets null, while MediaStore
     * answers any selection and sort order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        if (selection == null && uri.getPathSegments().size() == 4) {
            File file = fileOf(uri);
            if (file != null && file.isFile()) {
                addRow(cursor, file);
            }
            return cursor;
        }
        if (!BUCKET_SELECTION.equals(selection) || selectionArgs == null || selectionArgs.length != 1) {
            return null;
        }
        File[] files = new File(Environment.getExternalStorageDirectory(), selectionArgs[0]).listFiles(
                f -> f.isFile() && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g)"));
        if (files == null) {
            return cursor;
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        for (File file : files) {
            addRow(cursor, file);
        }
        return cursor;
    }

    static void addRow(MatrixCursor cursor, File file) {
        String[] columns = cursor.getColumnNames();
        Object[] row = new Object[columns.length];
        for (int c = 0; c < columns.length; c++) {
            switch (columns[c]) {
                case "_id": row[c] = idOf(file); break;
                case "bucket_display_name": row[c] = file.getParentFile().getName(); break;
                case "_display_name": row[c] = file.getName(); break;
                case "_data": row[c] = file.getAbsolutePath(); break;
                default: row[c] = null;
            }
        }
        cursor.addRow(row);
    }

    /**
     * mode is ignored and the file is always opened read-only, while MediaStore can open files for
     * writing too.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Always null here, while MediaStore gives the image's MIME type.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts, deletes and updates change nothing here, unlike MediaStore.
     */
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
