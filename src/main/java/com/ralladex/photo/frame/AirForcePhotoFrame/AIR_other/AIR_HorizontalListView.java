package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

// SKELETON
public class AIR_HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public GestureDetector gestureDetector;
    public boolean dataChanged;

    public AIR_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDataChanged(AIR_HorizontalListView view, boolean changed) {
        view.dataChanged = changed;
    }

    public static void setNeedsReset(AIR_HorizontalListView view, boolean reset) {
    }

    public static void syncWithAdapter(AIR_HorizontalListView view) {
    }

    public static void resetState(AIR_HorizontalListView view) {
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
        this.adapter = adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
