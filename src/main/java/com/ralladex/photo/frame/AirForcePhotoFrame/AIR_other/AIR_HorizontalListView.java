/*
 * Shows adapter rows side by side and scrolls them sideways, keeping only the visible rows as
 * children. Touches go to a GestureDetector whose scroll and fling callbacks only move nextX,
 * directly or through the Scroller, and then request a layout. onLayout does the rest: it applies
 * a pending reset or data change, clamps nextX to 0..maxX, drops rows that leave the view, adds
 * rows on the right and then the left, and lays every child edge to edge from displayOffset.
 * Removed rows go to a queue that addRow hands to the adapter as convertView. The static helpers
 * let other classes set the change flags and read the detector.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_other;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

import unnamed.ListDataObserver;
import unnamed.ListRelayoutTask;
import unnamed.ListTouchListener;

/**
 * A horizontally scrolling list: rows from the adapter are laid out left to right, only the ones
 * in view exist, and rows that scroll out are handed back to the adapter as convertView. Scroll
 * positions are in content pixels: currentX is what is laid out, nextX what the next layout shows.
 */
public class AIR_HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public GestureDetector gestureDetector;
    public Scroller scroller;
    public final ListDataObserver dataObserver = new ListDataObserver(this);
    /**
     * Filled by removeHiddenChildren and by data changes, drained one view per new row by addRow,
     * and emptied by resetState.
     */
    public final ArrayDeque<View> recycled = new ArrayDeque<>();
    public boolean dataChanged;
    public boolean needsReset;
    public int itemCount;
    /** Adapter positions just left of the first child and just right of the last one. */
    public int leftIndex = -1, rightIndex = 0;
    /** Left edge of the first child, in view pixels. */
    public int displayOffset;
    /**
     * Gestures move only nextX; onLayout shifts the rows by currentX - nextX and then sets
     * currentX to nextX. With currentX 100 and nextX 130, dx is -30 and every row moves 30 pixels
     * left.
     */
    public int currentX, nextX;
    /**
     * Unknown until fillRight places the last row, so before that scrolling right has no limit.
     */
    public int maxX = Integer.MAX_VALUE;

    public AIR_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling when a finger lands; returning true lets the detector go
                // on to report the scroll, fling or tap of this gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the new one, so a finger moving left makes it
                // positive and shows later rows.
                nextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated for the same reason, and the fling is bounded to
                // 0..maxX; onLayout reads its position on each pass.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hit);
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        // The first child is at leftIndex + 1, so with leftIndex 4 the third child
                        // (i = 2) is position 7.
                        int position = leftIndex + 1 + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new ListTouchListener(this));
    }

    public static void setDataChanged(AIR_HorizontalListView view, boolean changed) {
        view.dataChanged = changed;
    }

    public static void setNeedsReset(AIR_HorizontalListView view, boolean reset) {
        view.needsReset = reset;
    }

    /**
     * Takes the adapter's count. When the rows shown no longer exist the next layout starts over.
     */
    public static void syncWithAdapter(AIR_HorizontalListView view) {
        view.itemCount = view.adapter == null ? 0 : view.adapter.getCount();
        // leftIndex + 1 is the first shown position. Showing position 10 (leftIndex 9) with a new
        // count of 10 means that row is gone, so a reset is asked for; at the start, leftIndex -1
        // never triggers it.
        if (view.leftIndex >= 0 && view.leftIndex + 1 >= view.itemCount) {
            view.needsReset = true;
        }
    }

    /**
     * Back to the first row, unscrolled, with no children and nothing to recycle.
     */
    public static void resetState(AIR_HorizontalListView view) {
        // Children are dropped without being queued, and the queue is then emptied, so no view
        // from before the reset is reused.
        view.removeAllViewsInLayout();
        view.recycled.clear();
        view.leftIndex = -1;
        view.rightIndex = 0;
        view.displayOffset = 0;
        view.currentX = 0;
        view.nextX = 0;
        view.maxX = Integer.MAX_VALUE;
        view.scroller.forceFinished(true);
        view.dataChanged = false;
        view.needsReset = false;
    }

    public static GestureDetector getGestureDetector(AIR_HorizontalListView view) {
        return view.gestureDetector;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Count first, then reset: resetState clears any needsReset that syncWithAdapter has just
        // set, which is fine because the reset happens here.
        syncWithAdapter(this);
        resetState(this);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // resetState also clears dataChanged, so after a reset the fills rebuild the rows from
        // position 0.
        if (needsReset) {
            resetState(this);
        }
        if (dataChanged) {
            // The rows are built again from the same first position, reusing the old ones.
            while (getChildCount() > 0) {
                recycled.offer(getChildAt(0));
                removeViewInLayout(getChildAt(0));
            }
            // With no children left, fillRight starts at displayOffset from this position, so the
            // rebuilt rows keep the old left edge.
            rightIndex = leftIndex + 1;
            // Row widths or the count may have changed, so the end has to be found again.
            maxX = Integer.MAX_VALUE;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping also stops the fling, so it does not keep pushing past an end.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        int dx = currentX - nextX;
        // Removing first puts the hidden rows in the queue before the fills need views.
        removeHiddenChildren(dx);
        fillRight(getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : displayOffset, dx);
        fillLeft(getChildCount() > 0 ? getChildAt(0).getLeft() : displayOffset, dx);
        // fillLeft has already moved displayOffset left by the widths of the rows it added, so
        // this step only applies the scroll.
        displayOffset += dx;
        int childLeft = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
            childLeft += child.getMeasuredWidth();
        }
        currentX = nextX;
        // requestLayout is ignored during a layout, so a running fling asks for the next one later.
        if (!scroller.isFinished()) {
            post(new ListRelayoutTask(this));
        }
    }

    public void removeHiddenChildren(int dx) {
        View child = getChildAt(0);
        // Edges are tested where they will be after the move. A 100-pixel row with its right edge
        // at 40 and dx -50 would end at -10, so it goes; displayOffset grows by its width so that
        // it becomes the next row's left edge.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }
        // With no children, getChildAt(-1) returns null and the loop does not run.
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    public void fillRight(int rightEdge, int dx) {
        // rightEdge is in view pixels before the move, so dx is added to test where the edge will
        // land.
        while (rightEdge + dx < getWidth() && rightIndex < itemCount) {
            View child = addRow(rightIndex, -1);
            rightEdge += child.getMeasuredWidth();
            // The end of the content is known once the last row is placed.
            if (rightIndex == itemCount - 1) {
                // currentX + rightEdge is the end's position in the content. With currentX 200,
                // rightEdge 700 and width 480, maxX is 420; content narrower than the view gives
                // 0, so the list cannot scroll.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightIndex++;
        }
    }

    public void fillLeft(int leftEdge, int dx) {
        // Each row is added at index 0 and displayOffset moves left by its width, so the layout
        // loop starts from the new first row.
        while (leftEdge + dx > 0 && leftIndex >= 0) {
            View child = addRow(leftIndex, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
            leftIndex--;
        }
    }

    public View addRow(int position, int index) {
        // poll gives null once the queue is empty, and the adapter then makes a new view.
        View child = adapter.getView(position, recycled.poll(), this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Passing true adds the child without requesting another layout while this one runs.
        addViewInLayout(child, index, params, true);
        // Rows are measured at most the list's own size; the measured width spaces the rows and
        // drives both fills.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        return child;
    }
}
