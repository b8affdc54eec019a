package com.norrano.property.app.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The view holder every {@link BaseQuickAdapter} row uses. It looks views up by id once and keeps
 * them, offers chainable setters for the row's views, and records which child views are meant to
 * report taps to an {@code OnItemChildClickListener} (see {@link #addOnClickListener(int)}).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views already looked up, by id.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * Ids of the child views whose taps go to the OnItemChildClickListener of the list.
     */
    private final Set<Integer> mChildClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Returns the child view with the given id, looked up once and then kept.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Sets the text of a TextView.
     */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Sets the text color of a TextView from a color resource (the callers pass {@code R.color}
     * ids).
     */
    public BaseViewHolder setTextColor(int viewId, int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    /**
     * Shows the view (VISIBLE) or takes it out of the row (GONE).
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Sets the background of a view from a drawable or color resource.
     */
    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Sets the image of an ImageView from a resource.
     */
    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Checks or unchecks a Checkable view (CheckBox, CheckedTextView...).
     */
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        ((Checkable) view).setChecked(checked);
        return this;
    }

    /**
     * Sets the tag of a view, for a click handler to read back.
     */
    public BaseViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * Marks the child view with this id as one whose taps are reported to the
     * OnItemChildClickListener added to the RecyclerView.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        mChildClickViewIds.add(viewId);
        return this;
    }

    /**
     * Ids registered with {@link #addOnClickListener(int)}, in the order they were added.
     */
    public Set<Integer> getChildClickViewIds() {
        return mChildClickViewIds;
    }
}
