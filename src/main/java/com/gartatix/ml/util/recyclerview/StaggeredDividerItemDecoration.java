/*
 * Sets offsets for items of a StaggeredGridLayoutManager. Left and right come from the item's span
 * index, split the same way as in the even grid. Every item that is not full-span also gets a
 * bottom gap, while full-span items and views with other layout params keep zero offsets.
 */
package com.gartatix.ml.util.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/** Gaps of spacing pixels between the columns and rows of a staggered grid; full-span rows get none. */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public StaggeredDividerItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        int column = lp.getSpanIndex();
        // Example with spanCount 2 and spacing 20: column 0 gets left 20 and right 10, and column
        // 1 gets left 10 and right 20.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
