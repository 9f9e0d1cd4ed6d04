/*
 * The wrapper reports the inner adapter's count plus one cell per footer. Positions below the
 * inner count are delegated unchanged, and those above map to footer views. Footers get view types
 * from a separate low range, so the wrapper can tell them apart from inner types in
 * onCreateViewHolder. The inner adapter's change events are re-sent from this adapter, so the
 * RecyclerView only needs this one.
 */
package com.gartatix.ml.util.adapter.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an inner adapter and shows footer views after its items (no header is ever added). Change
 * notifications of the inner adapter are forwarded. Each footer view takes one cell.
 */
@SuppressWarnings("unchecked")
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Footer view types are TYPE_BASE + index of the view in mTypeViews (never reused).
    private static final int TYPE_BASE = Integer.MIN_VALUE;

    /**
     * Inner item positions equal this adapter's positions, since nothing is placed before them.
     */
    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mFooterViews = new ArrayList<>();
    /**
     * Each view that has ever needed a type, in first-use order; its index fixes the view type.
     * Entries are kept after a footer is removed, so a type keeps its meaning.
     */
    private final List<View> mTypeViews = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Inner notifications are re-sent with the same positions; this is correct only because
        // there are no headers to shift them.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView.Adapter can announce a move for one item only, so a move of several
                // items is reported as a full change.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    /** The wrapped adapter. */
    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /** Appends a footer view after the existing footers. */
    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        // The new footer is last. For example, 10 items and no footers give a count of 11 after
        // the add, so position 10 is inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    /** Removes footer if it is shown. */
    public void removeFooterView(View footer) {
        int index = mFooterViews.indexOf(footer);
        if (index >= 0) {
            mFooterViews.remove(index);
            // A footer at index i sits at position innerCount + i, for example index 0 after 10
            // items is at 10.
            notifyItemRemoved(mInnerAdapter.getItemCount() + index);
        }
    }

    /** The first footer view, or null. */
    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    /**
     * A view gets its type the first time one is asked for. The first view gets Integer.MIN_VALUE,
     * the second MIN_VALUE + 1, and so on. Inner adapters must not use types in this range.
     */
    private int typeOf(View view) {
        int index = mTypeViews.indexOf(view);
        if (index < 0) {
            mTypeViews.add(view);
            index = mTypeViews.size() - 1;
        }
        return TYPE_BASE + index;
    }

    @Override
    public int getItemViewType(int position) {
        int inner = mInnerAdapter.getItemCount();
        if (position >= inner) {
            return typeOf(mFooterViews.get(position - inner));
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types in the footer range create a holder around that footer view itself. All other
        // types go to the inner adapter.
        if (viewType >= TYPE_BASE && viewType < TYPE_BASE + mTypeViews.size()) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the footer
            // view is used directly as the item view.
            return new RecyclerView.ViewHolder(mTypeViews.get(viewType - TYPE_BASE)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer cells need no binding; their content is managed through the views themselves.
        if (position < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The payload form is forwarded too, so partial updates from the inner adapter reach it.
        if (position < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // The count covers inner items plus every footer.
        return mInnerAdapter.getItemCount() + getFooterViewsCount();
    }
}
