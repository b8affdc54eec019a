package com.norrano.property.app.widget.swipyrefreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norrano.property.R;

/**
 * Pull to refresh at the top and/or the bottom of a list. The layout hosts one child (a
 * RecyclerView). When the child is scrolled to its top and the user drags down further (or, at its
 * bottom, drags up), and lets go after pulling past a threshold, the layout shows a spinning
 * indicator on that side and calls {@link OnRefreshListener#onRefresh(SwipyRefreshLayoutDirection)}
 * with the side pulled. The indicator stays until {@link #setRefreshing(boolean)} is called with
 * false; no new pull starts while it shows. Which sides may be pulled comes from
 * {@link #setDirection(SwipyRefreshLayoutDirection)} or the {@code srl_direction} attribute.
 */
public class SwipyRefreshLayout extends ViewGroup {

    /**
     * Pull distance, in dp, past which letting go starts a refresh.
     */
    private static final int TRIGGER_DISTANCE_DP = 64;

    /**
     * Size and margin, in dp, of the indicator.
     */
    private static final int INDICATOR_SIZE_DP = 40;
    private static final int INDICATOR_MARGIN_DP = 8;

    /**
     * Told when the user starts a refresh by pulling.
     */
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private OnRefreshListener mListener;

    /**
     * Sides that may be pulled.
     */
    private SwipyRefreshLayoutDirection mDirection;

    /**
     * Side of the current (or last) pull, where the indicator shows.
     */
    private SwipyRefreshLayoutDirection mPullDirection = SwipyRefreshLayoutDirection.TOP;

    private boolean mRefreshing;

    private View mTarget;

    private final ProgressBar mProgress;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final int mIndicatorSize;
    private final int mIndicatorMargin;

    private float mInitialDownY;
    private float mInitialMotionY;
    private boolean mBeingDragged;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DISTANCE_DP * density;
        mIndicatorSize = (int) (INDICATOR_SIZE_DP * density);
        mIndicatorMargin = (int) (INDICATOR_MARGIN_DP * density);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipyRefreshLayout);
        mDirection = SwipyRefreshLayoutDirection.getFromInt(
                a.getInt(R.styleable.SwipyRefreshLayout_srl_direction, 0));
        a.recycle();

        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the child from the layout, so the indicator is drawn over the list.
        addView(mProgress);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Sets which sides may be pulled.
     */
    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    /**
     * Shows (true) or hides (false) the refresh indicator. Showing it from code does not call the
     * listener.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mBeingDragged = false;
        if (refreshing) {
            if (mDirection != SwipyRefreshLayoutDirection.BOTH) {
                mPullDirection = mDirection;
            }
            mProgress.setAlpha(1f);
            mProgress.setVisibility(View.VISIBLE);
            requestLayout();
        } else {
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The hosted child: the first child that is not the indicator.
     */
    private View getTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mProgress) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    private boolean allows(SwipyRefreshLayoutDirection side) {
        return mDirection == side || mDirection == SwipyRefreshLayoutDirection.BOTH;
    }

    /**
     * Starts a drag when the finger has moved past the touch slop towards a side that may be
     * pulled and the child cannot scroll any further that way.
     */
    private void startDragIfPulled(float y) {
        View target = getTarget();
        float dy = y - mInitialDownY;
        if (dy > mTouchSlop && allows(SwipyRefreshLayoutDirection.TOP) && !target.canScrollVertically(-1)) {
            mBeingDragged = true;
            mPullDirection = SwipyRefreshLayoutDirection.TOP;
            mInitialMotionY = mInitialDownY + mTouchSlop;
        } else if (dy < -mTouchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM) && !target.canScrollVertically(1)) {
            mBeingDragged = true;
            mPullDirection = SwipyRefreshLayoutDirection.BOTTOM;
            mInitialMotionY = mInitialDownY - mTouchSlop;
        }
        if (mBeingDragged) {
            requestLayout();
        }
    }

    /**
     * How far the current drag has pulled towards its side, never below 0.
     */
    private float pullDistance(float y) {
        float distance = y - mInitialMotionY;
        if (mPullDirection == SwipyRefreshLayoutDirection.BOTTOM) {
            distance = -distance;
        }
        return Math.max(0f, distance);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || getTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || getTarget() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. an empty list).
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    startDragIfPulled(ev.getY());
                }
                if (mBeingDragged) {
                    // The indicator fades in as the pull nears the threshold.
                    mProgress.setAlpha(Math.min(1f, pullDistance(ev.getY()) / mTriggerDistance));
                    mProgress.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    boolean pulledEnough = pullDistance(ev.getY()) > mTriggerDistance;
                    mBeingDragged = false;
                    if (pulledEnough) {
                        mRefreshing = true;
                        mProgress.setAlpha(1f);
                        mProgress.setVisibility(View.VISIBLE);
                        if (mListener != null) {
                            mListener.onRefresh(mPullDirection);
                        }
                    } else {
                        mProgress.setVisibility(View.GONE);
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    mProgress.setVisibility(View.GONE);
                }
                return false;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        View target = getTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        mProgress.measure(MeasureSpec.makeMeasureSpec(mIndicatorSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mIndicatorSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), height - getPaddingBottom());
        }
        int left = (width - mIndicatorSize) / 2;
        int top = mPullDirection == SwipyRefreshLayoutDirection.BOTTOM
                ? height - getPaddingBottom() - mIndicatorMargin - mIndicatorSize
                : getPaddingTop() + mIndicatorMargin;
        mProgress.layout(left, top, left + mIndicatorSize, top + mIndicatorSize);
    }
}
