/*
 * Connects a BuyGoldFragment to the views of its inflated layout, and later undoes that link. The
 * constructor looks up one RecyclerView and three clickable views by id and stores them in the
 * fragment's fields. Taps on all three go to the fragment's single onViewClicked, which tells them
 * apart by the view passed in. The three view fields here are kept only so unbind can remove those
 * listeners. unbind is meant to run once after construction, and a second call throws.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class BuyGoldFragment_ViewBinding implements Unbinder {
    private BuyGoldFragment target;

    private View flZfbView;
    private View flWxView;
    private View ivVipCloseView;

    /**
     * Must run on the UI thread. A missing id or a view of the wrong class makes the lookup throw
     * instead of leaving a field null, and the description string names the field in that error.
     */
    @UiThread
    public BuyGoldFragment_ViewBinding(final BuyGoldFragment target, View source) {
        this.target = target;

        View view;
        target.rcyBuyGold = Utils.findRequiredViewAsType(source, R.id.rcy_buy_gold, "field 'rcyBuyGold'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_zfb, "field 'flZfb' and method 'onViewClicked'");
        target.flZfb = Utils.castView(view, R.id.fl_zfb, "field 'flZfb'", FrameLayout.class);
        flZfbView = view;
        // ButterKnife's debouncing listener drops a tap that arrives before the previous tap's
        // handling has been released on the main thread. A quick double tap on a payment option
        // therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_wx, "field 'flWx' and method 'onViewClicked'");
        target.flWx = Utils.castView(view, R.id.fl_wx, "field 'flWx'", FrameLayout.class);
        flWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vip_close, "field 'ivVipClose' and method 'onViewClicked'");
        target.ivVipClose = Utils.castView(view, R.id.iv_vip_close, "field 'ivVipClose'", ImageView.class);
        ivVipCloseView = view;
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
        // The target is copied to a local before the field is cleared, so the fragment's fields
        // can still be reset after the binding forgets it. The null check turns a second unbind
        // into an IllegalStateException.
        BuyGoldFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyBuyGold = null;
        target.flZfb = null;
        target.flWx = null;
        target.ivVipClose = null;

        // Removing the listeners stops these views from referencing this binding and, through it,
        // the fragment.
        flZfbView.setOnClickListener(null);
        flZfbView = null;
        flWxView.setOnClickListener(null);
        flWxView = null;
        ivVipCloseView.setOnClickListener(null);
        ivVipCloseView = null;
    }
}
