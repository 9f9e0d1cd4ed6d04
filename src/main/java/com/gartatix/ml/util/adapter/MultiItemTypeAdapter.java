/*
 * Item types are the indices of delegates in mDelegates. getItemViewType picks the first delegate
 * whose isForViewType accepts the item. onCreateViewHolder inflates that delegate's layout, and
 * onBindViewHolder hands the item to the same delegate's convert. Click and long-press listeners
 * are attached once per holder and resolve the position when the event happens.
 */
package com.gartatix.ml.util.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.util.adapter.base.ItemViewDelegate;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list; each item is shown by the first added ItemViewDelegate that
 * takes it (the delegate's index is the view type). Item clicks go to the OnItemClickListener.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Order matters: an index here is a view type, so delegates should all be added before the
     * list is shown, and none removed.
     */
    protected final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /** Adds an item type; returns this. */
    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // The first match wins. If delegates 0 and 1 both accept an item, its type is 0.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(mDatas.get(position), position)) {
                return i;
            }
        }
        // An item that no delegate takes fails here, as early as type lookup rather than at bind
        // time.
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the index returned by getItemViewType, so it selects the delegate whose
        // layout is inflated.
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, because a holder
                // is reused for different items.
                int position = getPosition(holder);
                // getAdapterPosition is -1 (NO_POSITION) while the holder is being laid out or
                // removed; such clicks are dropped.
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getPosition(holder);
                // The long press counts as handled only when a listener exists, the position is
                // valid and the listener returns true.
                return mOnItemClickListener != null && position >= 0 && mOnItemClickListener.onItemLongClick(v, holder, position);
            }
        });
        return holder;
    }

    /** Index of holder's item in mDatas (a HeaderAndFooterRecyclerViewAdapter adds footers only); -1 if none. */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Under a wrapper that only appends footers, item positions match the inner list's
        // positions; anything at or past getItemCount() is not an item of mDatas.
        return position < getItemCount() ? position : -1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's stored view type selects the delegate, so binding agrees with the layout
        // that was inflated.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The listener may be set or replaced at any time, because the click handlers read the
        // field when the event happens.
        mOnItemClickListener = onItemClickListener;
    }

    /** Item tap and long press; position indexes the adapter's list. */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
