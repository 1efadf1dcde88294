/*
 * An adapter observer that switches between a list and its empty view based on the adapter's item
 * count. bind registers the observer and applies the state once at once, so a list that starts
 * empty shows its empty view before any notify call. Only full changes, inserts and removals
 * trigger a recheck; range changes and moves leave the item count as it was.
 */
package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows an empty view instead of a RecyclerView while its adapter has no items, following every
 * data change. Bind after setAdapter.
 */
public class EmptyRecyclerView extends RecyclerView.AdapterDataObserver {
    private final RecyclerView mRecyclerView;
    private final View mEmptyView;

    private EmptyRecyclerView(RecyclerView recyclerView, View emptyView) {
        mRecyclerView = recyclerView;
        mEmptyView = emptyView;
    }

    public static EmptyRecyclerView bind(RecyclerView recyclerView, View emptyView) {
        EmptyRecyclerView binding = new EmptyRecyclerView(recyclerView, emptyView);
        recyclerView.getAdapter().registerAdapterDataObserver(binding);
        binding.update();
        return binding;
    }

    private void update() {
        boolean empty = mRecyclerView.getAdapter().getItemCount() == 0;
        // Exactly one view is visible: a count of 0 shows the empty view and hides the list, and
        // any other count does the reverse.
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
