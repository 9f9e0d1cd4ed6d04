/*
 * Butter Knife binder for SystemMessageActivity. It assigns the list, loading layout and title
 * fields from the source view and attaches debouncing listeners that send back-icon and clear
 * clicks to onViewClicked. unbind clears the fields and listeners once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;

    private View view2131755999;

    private View view2131756000;

    @UiThread
    public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
        // Binds against the window's decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
        this.target = target;

        View view;
        target.rcySystemMessage = Utils.findRequiredViewAsType(source, R.id.rcy_system_message, "field 'rcySystemMessage'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingEmptyLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The back icon and clear button have no fields; only their views are kept here, so unbind
        // can remove the listeners.
        view = Utils.findRequiredView(source, R.id.iv_system_message_back, "method 'onViewClicked'");
        view2131755999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_system_message_clear, "method 'onViewClicked'");
        view2131756000 = view;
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
        SystemMessageActivity target = this.target;
        // Bindings can be cleared only once; a repeat call throws because target was already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcySystemMessage = null;
        target.loading = null;
        target.tv_title = null;

        view2131755999.setOnClickListener(null);
        view2131755999 = null;
        view2131756000.setOnClickListener(null);
        view2131756000 = null;
    }
}
