/*
 * Passes the cell's uri, as a string, and its position to the adapter's deleteAfterDelay when the
 * delete button is clicked.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

/**
 * A cell's own delete button: deletes that cell's file through the adapter's delayed delete.
 */
public class AlbumDeleteClickListener implements View.OnClickListener {
    public final AIR_MyCreationActivity.AlbumAdapter adapter;
    public final Uri uri;
    public final int position;

    public AlbumDeleteClickListener(AIR_MyCreationActivity.AlbumAdapter adapter, Uri uri, int position) {
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is the one captured when this listener was made.
        adapter.deleteAfterDelay(String.valueOf(uri), position);
    }
}
