/*
 * Lets a subclass react when a downward scroll reaches the end of a linear list, for example to
 * fetch the next page.
 */
package com.gartatix.ml.util.adapter.more;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Calls onLoadNextPage when the list has scrolled so that its last item shows. */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // The check runs on every downward scroll event while the last item is visible. With 20
        // items and last visible index 19 it fires. Callers therefore need their own guard against
        // repeated loads.
        if (dy > 0 && lm instanceof LinearLayoutManager && lm.getItemCount() > 0
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * Does nothing by default; subclasses override it.
     */
    public void onLoadNextPage(View view) {
    }
}
