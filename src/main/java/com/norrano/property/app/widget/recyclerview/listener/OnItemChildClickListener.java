package com.norrano.property.app.widget.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;

/**
 * Reports taps on the child views of rows that the adapter registered with
 * {@link BaseViewHolder#addOnClickListener(int)}. Add it with
 * {@code recyclerView.addOnItemTouchListener(...)}; it watches the list's touches without taking
 * them and, on a single tap that lands on such a child (shown and enabled), calls
 * {@link #SimpleOnItemChildClick(BaseQuickAdapter, View, int)} with that child view and the row's
 * adapter position. Taps elsewhere on the row are not reported.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    private RecyclerView mRecyclerView;

    /**
     * Called on a tap on a registered child view.
     *
     * @param adapter  the RecyclerView's adapter
     * @param view     the tapped child view (its id tells which one)
     * @param position the row's adapter position
     */
    public abstract void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    onTap(event);
                    return false;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Finds the row under the tap and, in it, the first registered child view the tap lands on.
     */
    private void onTap(MotionEvent event) {
        View row = mRecyclerView.findChildViewUnder(event.getX(), event.getY());
        if (row == null) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(row);
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] listOnScreen = new int[2];
        mRecyclerView.getLocationOnScreen(listOnScreen);
        float x = listOnScreen[0] + event.getX();
        float y = listOnScreen[1] + event.getY();
        for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child == null || !child.isShown() || !child.isEnabled()) {
                continue;
            }
            int[] childOnScreen = new int[2];
            child.getLocationOnScreen(childOnScreen);
            if (x >= childOnScreen[0] && x < childOnScreen[0] + child.getWidth()
                    && y >= childOnScreen[1] && y < childOnScreen[1] + child.getHeight()) {
                SimpleOnItemChildClick((BaseQuickAdapter) mRecyclerView.getAdapter(), child, position);
                return;
            }
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
