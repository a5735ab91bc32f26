/*
 * A Runnable that, when run, deletes one saved file, asks the media scanner to rescan its path,
 * removes the entry at position from the adapter's paths and refreshes the grid.
 */
package unnamed;

import android.media.MediaScannerConnection;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

import java.io.File;

/**
 * Deletes one saved image and its grid cell. With the last one gone, the screen shows its empty
 * state and hides the delete-all button.
 */
public class DelayedDeleteRunnable implements Runnable {
    public final AIR_MyCreationActivity.AlbumAdapter adapter;
    public final String path;
    public final int position;

    public DelayedDeleteRunnable(AIR_MyCreationActivity.AlbumAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void run() {
        AIR_MyCreationActivity activity = (AIR_MyCreationActivity) adapter.activity;
        new File(path).delete();
        // A scan of the gone path drops its MediaStore row, so the next listing leaves it out.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new CreationScanListener(activity));
        // Removes by index, so position must still be the entry's index in paths when this runs.
        adapter.paths.remove(position);
        // Every cell is rebound, so the positions their listeners hold stay current.
        adapter.notifyDataSetChanged();
        // An empty list after the removal means the last image has gone.
        if (adapter.paths.isEmpty()) {
            activity.showNoImage();
            activity.setDeleteButtonVisibility(0);
        }
    }
}
