/*
 * Share button of one grid cell: a click passes that cell's uri to the adapter's static
 * requestShare.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

public class AlbumShareClickListener implements View.OnClickListener {
    public final AIR_MyCreationActivity.AlbumAdapter adapter;
    public final Uri uri;

    public AlbumShareClickListener(AIR_MyCreationActivity.AlbumAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        // The uri is the one fixed when the listener was made.
        AIR_MyCreationActivity.AlbumAdapter.requestShare(adapter, uri);
    }
}
