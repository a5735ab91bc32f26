/*
 * Holds the uri, date, position and path of one grid cell and hands them unchanged to the
 * activity's showImageDetail on click.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;

/**
 * Opens the tapped grid cell in the creations screen's detail view.
 */
public class AlbumItemClickListener implements View.OnClickListener {
    public final AIR_MyCreationActivity.AlbumAdapter adapter;
    public final Uri uri;
    public final String date;
    public final int position;
    public final String path;

    public AlbumItemClickListener(AIR_MyCreationActivity.AlbumAdapter adapter, Uri uri, String date, int position, String path) {
        this.adapter = adapter;
        this.uri = uri;
        this.date = date;
        this.position = position;
        this.path = path;
    }

    /**
     * adapter.activity is cast to AIR_MyCreationActivity, so this listener needs an adapter whose
     * activity is that screen.
     */
    @Override
    public void onClick(View view) {
        ((AIR_MyCreationActivity) adapter.activity).showImageDetail(uri, date, position, path);
    }
}
