package com.norrano.property.app.widget.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.BaseViewHolder;

import java.util.Set;

/**
 * Reports taps on the rows of a RecyclerView whose adapter is a {@link BaseQuickAdapter}. Add it
 * with {@code recyclerView.addOnItemTouchListener(...)}: it watches the touches the list receives
 * (without taking them from the rows) and, on a single tap on a row, calls
 * {@link #SimpleOnItemClick(BaseQuickAdapter, View, int)} with the row view and its adapter
 * position. The adapter passed is the one the RecyclerView holds at the time of the tap.
 * <p>
 * A tap on a view inside the row that takes taps itself is that view's, not the row's: a child
 * registered with {@link BaseViewHolder#addOnClickListener(int)} (it goes to the
 * {@code OnItemChildClickListener}) or a clickable child such as the row's 删除 button.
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
                    if (child != null && !onOwnTapView(child, event)) {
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

    /**
     * True when the tap lands on a shown, enabled view below the row that is registered as a child
     * click view or is clickable.
     */
    private boolean onOwnTapView(View row, MotionEvent event) {
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(row);
        Set<Integer> ids = holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getChildClickViewIds() : null;
        int[] listOnScreen = new int[2];
        mRecyclerView.getLocationOnScreen(listOnScreen);
        return hits(row, ids, listOnScreen[0] + event.getX(), listOnScreen[1] + event.getY());
    }

    private static boolean hits(View parent, Set<Integer> ids, float x, float y) {
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!child.isShown() || !child.isEnabled()) {
                continue;
            }
            int[] at = new int[2];
            child.getLocationOnScreen(at);
            if (x < at[0] || x >= at[0] + child.getWidth() || y < at[1] || y >= at[1] + child.getHeight()) {
                continue;
            }
            if (child.isClickable() || (ids != null && ids.contains(child.getId())) || hits(child, ids, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
