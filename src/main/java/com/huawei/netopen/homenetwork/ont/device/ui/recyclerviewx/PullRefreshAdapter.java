/*
 * Makes the header view row 0 when one is set and shifts every data position by that count. The
 * subclass works only with data indices, and the base class maps them to and from adapter
 * positions.
 */
package com.huawei.netopen.homenetwork.ont.device.ui.recyclerviewx;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter RefreshRecyclerView takes: it shows the pull-to-refresh header as the first row and
 * the subclass's items after it.
 *
 * @param <VH> the subclass's view holder
 */
public abstract class PullRefreshAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Data rows always get view type 0, so this value only has to differ from 0.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private RecyclerViewHeader headerView;

    /**
     * Set by RefreshRecyclerView.setAdapter.
     */
    public void setHeaderView(RecyclerViewHeader headerView) {
        this.headerView = headerView;
        // Setting or clearing the header shifts every position by one, so the whole list is
        // redrawn.
        notifyDataSetChanged();
    }

    /**
     * @return the number of the subclass's items
     */
    protected abstract int getDataCount();

    protected abstract VH onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * @param position the item's index among the subclass's items
     */
    protected abstract void onBindDataViewHolder(@NonNull VH holder, int position);

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: with a header and 5 data items the list has 6 rows.
        return headerCount() + getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only when a header is set, is the header.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; every header holder
            // wraps the same headerView.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind; with a header, position 3 binds data index 2.
        if (position >= headerCount()) {
            onBindDataViewHolder((VH) holder, position - headerCount());
        }
    }
}
