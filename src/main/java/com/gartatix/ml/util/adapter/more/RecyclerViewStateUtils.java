package com.gartatix.ml.util.adapter.more;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Reads and sets the LoadingFooter of a list whose adapter is a HeaderAndFooterRecyclerViewAdapter. */
public class RecyclerViewStateUtils {

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footer(recyclerView);
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = footer(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    /**
     * Shows the footer in that state, adding it first when missing; a list shorter than one page
     * needs no footer. The listener is what a tap on a network error does.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        if (adapter == null || adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footer = footer(recyclerView);
        if (footer == null) {
            footer = new LoadingFooter(activity);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private static LoadingFooter footer(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            View footer = ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView();
            if (footer instanceof LoadingFooter) {
                return (LoadingFooter) footer;
            }
        }
        return null;
    }
}
