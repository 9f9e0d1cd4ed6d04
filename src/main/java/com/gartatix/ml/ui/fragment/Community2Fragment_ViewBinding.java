/*
 * Butter Knife view binding for Community2Fragment. The constructor looks up rv, srl, llLocal and
 * tvLocal in the source view and throws if any of them is missing or has another type. It also
 * sends clicks on tvLocal to onViewClicked through a debouncing listener. unbind must be called
 * exactly once when the fragment's view goes away: it nulls the fields and detaches the listener,
 * so the fragment no longer holds its old views.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

/**
 * Binds Community2Fragment's views. tv_local routes to onViewClicked and is kept so unbind can
 * detach its listener.
 */
public class Community2Fragment_ViewBinding implements Unbinder {
    private Community2Fragment target;

    /**
     * The tv_local view, kept only so that unbind can remove its click listener.
     */
    private View view2131755630;

    @UiThread
    public Community2Fragment_ViewBinding(final Community2Fragment target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.llLocal = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'llLocal'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
        target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
        view2131755630 = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Community2Fragment target = this.target;
        // A second unbind throws instead of doing nothing, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
        target.llLocal = null;
        target.tvLocal = null;

        view2131755630.setOnClickListener(null);
        view2131755630 = null;
    }
}
