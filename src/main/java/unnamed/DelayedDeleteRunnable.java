package unnamed;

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
        new File(path).delete();
        adapter.paths.remove(position);
        // Every cell is rebound, so the positions their listeners hold stay current.
        adapter.notifyDataSetChanged();
        if (adapter.paths.isEmpty()) {
            AIR_MyCreationActivity activity = (AIR_MyCreationActivity) adapter.activity;
            activity.showNoImage();
            activity.setDeleteButtonVisibility(0);
        }
    }
}
