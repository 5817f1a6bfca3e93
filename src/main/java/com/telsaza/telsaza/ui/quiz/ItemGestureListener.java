package com.telsaza.telsaza.ui.quiz;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Defines the onLongPress behavior for use with GestureDetector in RecyclerTouchListener
 * @see RecQuizAdapter.RecyclerTouchListener
 */
public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;
    public final RecQuizAdapter.OnItemClickListener listener;

    @Override
    // Detect the single tap in the flow first
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true makes GestureDetector.onTouchEvent report the tap, which is the condition
        // RecyclerTouchListener.onInterceptTouchEvent checks before calling onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Does nothing when the press falls between rows or no listener is set. onLongClick
        // receives only the view, not its position.
        View child = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child != null) {
            RecQuizAdapter.OnItemClickListener onItemClickListener = listener;
            if (onItemClickListener != null) {
                onItemClickListener.onLongClick(child);
            }
        }
    }

    public ItemGestureListener(RecyclerView recyclerView, RecQuizAdapter.OnItemClickListener onItemClickListener) {
        super();
        this.recyclerView = recyclerView;
        this.listener = onItemClickListener;
    }
}
