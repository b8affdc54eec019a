package com.norrano.property.app.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter for lists of one row layout. A subclass gives the layout to the
 * constructor and fills each row in {@link #convert(BaseViewHolder, Object)}. The adapter keeps
 * the list it is handed (no copy), so a caller that changes that list and calls
 * {@code notifyDataSetChanged()} sees the change.
 * <p>
 * Row taps are not handled here: the screens add {@code listener.OnItemClickListener},
 * {@code OnItemChildClickListener} or {@code OnItemLongClickListener} to the RecyclerView.
 *
 * @param <T> the type of one list entry
 * @param <K> the view holder type; the rows are always created as {@link BaseViewHolder}
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * The row layout.
     */
    private final int mLayoutResId;

    /**
     * The entries shown, one per row.
     */
    private List<T> mData;

    /**
     * Context of the RecyclerView the rows were created for.
     */
    protected Context mContext;

    protected LayoutInflater mLayoutInflater;

    public BaseQuickAdapter(int layoutResId) {
        this.mLayoutResId = layoutResId;
        this.mData = new ArrayList<>();
    }

    /**
     * Fills one row from its entry.
     */
    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(mLayoutResId, parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The list the adapter shows (the same instance it was given).
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * The entry shown at this position.
     */
    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Shows this list instead of the current one; null shows an empty list.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends one entry and shows it.
     */
    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Appends the entries and shows them.
     */
    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /**
     * Removes the entry at this position from the data. The callers notify the removal themselves
     * right after ({@code notifyItemRemoved(position)}), so this does not notify.
     */
    public void remove(int position) {
        mData.remove(position);
    }
}
