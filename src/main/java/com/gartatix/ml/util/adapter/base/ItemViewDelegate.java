package com.gartatix.ml.util.adapter.base;

/**
 * One item type of a MultiItemTypeAdapter: its layout, which items it takes and how it binds them.
 */
public interface ItemViewDelegate<T> {

    /** Layout inflated for this item type. */
    int getItemViewLayoutId();

    /** True when this delegate shows item at position. */
    boolean isForViewType(T item, int position);

    /** Binds item t at position into holder. */
    void convert(ViewHolder holder, T t, int position);
}
