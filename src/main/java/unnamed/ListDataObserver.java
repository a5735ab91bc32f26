/*
 * Adapter observer that makes the horizontal list follow data changes. Both callbacks clear the
 * needs-reset flag and call syncWithAdapter, then invalidate and request layout so the view
 * redraws against the new data.
 */
package unnamed;

import android.database.DataSetObserver;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_other.AIR_HorizontalListView;

public class ListDataObserver extends DataSetObserver {
    public final AIR_HorizontalListView listView;

    public ListDataObserver(AIR_HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public void onChanged() {
        // Only onChanged sets the data-changed flag; onInvalidated instead calls resetState after
        // syncing.
        AIR_HorizontalListView.setDataChanged(this.listView, true);
        AIR_HorizontalListView.setNeedsReset(this.listView, false);
        AIR_HorizontalListView.syncWithAdapter(this.listView);
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        AIR_HorizontalListView.setNeedsReset(this.listView, false);
        AIR_HorizontalListView.syncWithAdapter(this.listView);
        AIR_HorizontalListView.resetState(this.listView);
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
