/*
 * Touch listener that passes each MotionEvent to the horizontal list's gesture detector and
 * returns the detector's result. The event counts as consumed only when the detector reports it
 * handled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_other.AIR_HorizontalListView;

public class ListTouchListener implements View.OnTouchListener {
    public final AIR_HorizontalListView listView;

    public ListTouchListener(AIR_HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return AIR_HorizontalListView.getGestureDetector(this.listView).onTouchEvent(motionEvent);
    }
}
