/*
 * Connects MyCoverActivity's annotated fields to views found by id, and hooks the back arrow to
 * onViewClicked; unbind later undoes both. A required lookup throws an exception naming the field
 * when the id is missing. castView throws in the same way when the view has a different type. The
 * one-argument constructor searches the window's decor view, so it needs the content view to be
 * set already.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class MyCoverActivity_ViewBinding implements Unbinder {

    private MyCoverActivity target;
    /**
     * Kept only so unbind can clear the back arrow's click listener.
     */
    private View layoutTopbarIvLeftView;

    @UiThread
    public MyCoverActivity_ViewBinding(MyCoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCoverActivity_ViewBinding(MyCoverActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        View view;
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        layoutTopbarIvLeftView = view;
        // Debouncing drops a click that arrives before the previous one has been handled, so a
        // fast double tap finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        target.layoutTopbarIvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_iv_right, "field 'layoutTopbarIvRight'", ImageView.class);
        target.layoutTopbarTvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCoverActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the check above catches any later call.
        this.target = null;

        target.topbar = null;
        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.layoutTopbarIvRight = null;
        target.layoutTopbarTvRight = null;
        target.rv = null;
        target.emptyLayout = null;

        // Removing the listener drops the view's reference to the activity, which the anonymous
        // class holds through the captured target.
        layoutTopbarIvLeftView.setOnClickListener(null);
        layoutTopbarIvLeftView = null;
    }
}
