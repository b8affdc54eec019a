package com.norrano.property.app.widget.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;

/**
 * Reports long presses on the rows of a RecyclerView whose adapter is a {@link BaseQuickAdapter}.
 * Add it with {@code recyclerView.addOnItemTouchListener(...)}; it watches the list's touches
 * without taking them and, when a press on a row lasts past the long-press timeout, calls
 * {@link #SimpleOnItemLongClick(BaseQuickAdapter, View, int)} with the row view and its adapter
 * position.
 */
public abstract class OnItemLongClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    private RecyclerView mRecyclerView;

    /**
     * Called on a long press on a row.
     *
     * @param adapter  the RecyclerView's adapter
     * @param view     the pressed row view
     * @param position the row's adapter position
     */
    public abstract void SimpleOnItemLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent event) {
                    View child = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        int position = mRecyclerView.getChildAdapterPosition(child);
                        if (position != RecyclerView.NO_POSITION) {
                            SimpleOnItemLongClick((BaseQuickAdapter) mRecyclerView.getAdapter(), child, position);
                        }
                    }
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
