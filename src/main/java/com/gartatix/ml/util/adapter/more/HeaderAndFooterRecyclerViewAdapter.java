package com.gartatix.ml.util.adapter.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an inner adapter and shows header views before and footer views after its items. Change
 * notifications of the inner adapter are forwarded, shifted by the header count. Each header and
 * footer view takes one cell (one span in a grid).
 */
@SuppressWarnings("unchecked")
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Header/footer view types are TYPE_BASE + index of the view in mTypeViews (never reused).
    private static final int TYPE_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private final List<View> mTypeViews = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition + getHeaderViewsCount(), toPosition + getHeaderViewsCount());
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

    /** Appends a header view after the existing headers. */
    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    /** Appends a footer view after the existing footers. */
    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    /** Removes footer if it is shown. */
    public void removeFooterView(View footer) {
        int index = mFooterViews.indexOf(footer);
        if (index >= 0) {
            mFooterViews.remove(index);
            notifyItemRemoved(getHeaderViewsCount() + mInnerAdapter.getItemCount() + index);
        }
    }

    /** The first footer view, or null. */
    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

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
        int headers = getHeaderViewsCount(), inner = mInnerAdapter.getItemCount();
        if (position < headers) {
            return typeOf(mHeaderViews.get(position));
        }
        if (position >= headers + inner) {
            return typeOf(mFooterViews.get(position - headers - inner));
        }
        return mInnerAdapter.getItemViewType(position - headers);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_BASE && viewType < TYPE_BASE + mTypeViews.size()) {
            return new RecyclerView.ViewHolder(mTypeViews.get(viewType - TYPE_BASE)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderViewsCount();
        if (position >= headers && position < headers + mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - headers);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int headers = getHeaderViewsCount();
        if (position >= headers && position < headers + mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - headers, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + mInnerAdapter.getItemCount() + getFooterViewsCount();
    }
}
