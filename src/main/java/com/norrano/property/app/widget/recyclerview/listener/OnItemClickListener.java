package com.norrano.property.app.widget.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;

/**
 * Reports taps on the rows of a RecyclerView whose adapter is a {@link BaseQuickAdapter}. Add it
 * with {@code recyclerView.addOnItemTouchListener(...)}: it watches the touches the list receives
 * (without taking them from the rows) and, on a single tap on a row, calls
 * {@link #SimpleOnItemClick(BaseQuickAdapter, View, int)} with the row view and its adapter
 * position. The adapter passed is the one the RecyclerView holds at the time of the tap.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    private RecyclerView mRecyclerView;

    /**
     * Called on a single tap on a row.
     *
     * @param adapter  the RecyclerView's adapter
     * @param view     the tapped row view
     * @param position the row's adapter position
     */
    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        int position = mRecyclerView.getChildAdapterPosition(child);
                        if (position != RecyclerView.NO_POSITION) {
                            SimpleOnItemClick((BaseQuickAdapter) mRecyclerView.getAdapter(), child, position);
                        }
                    }
                    return false;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // The touches stay with the rows and the list (scrolling, row buttons).
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
