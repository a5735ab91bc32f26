/*
 * Runnable that asks the horizontal list for a new layout pass, so the request can be posted and
 * run later instead of immediately.
 */
package unnamed;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_other.AIR_HorizontalListView;

public class ListRelayoutTask implements Runnable {
    public final AIR_HorizontalListView listView;

    public ListRelayoutTask(AIR_HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
