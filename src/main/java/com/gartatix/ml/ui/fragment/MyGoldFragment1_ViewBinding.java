/*
 * Binds ten of MyGoldFragment1's view fields from the inflated layout and wires four click
 * sources: iv_wx and iv_ali call onViewClicked, and iv_vip and iv_svip call onViewClicked2. Every
 * lookup is required, so a missing id or a view of the wrong class throws IllegalStateException
 * naming the field. unbind nulls the fields, removes the four listeners, and throws if it is
 * called a second time.
 */
package com.gartatix.ml.ui.fragment;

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
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class MyGoldFragment1_ViewBinding implements Unbinder {
    private MyGoldFragment1 target;

    /**
     * One field per clickable view, held only so unbind can detach that view's listener.
     */
    private View view2131755728;
    private View view2131755939;
    private View view2131755510;
    private View view2131755508;

    @UiThread
    public MyGoldFragment1_ViewBinding(final MyGoldFragment1 target, View source) {
        this.target = target;

        // These five views are looked up and cast in one step, with no listener.
        target.rvGold = Utils.findRequiredViewAsType(source, R.id.rv_gold, "field 'rvGold'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
        target.tvMygold = Utils.findRequiredViewAsType(source, R.id.tv_mygold, "field 'tvMygold'", TextView.class);
        target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
        target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        view2131755728 = view;
        // Debounced, so a fast double tap on a pay button shows the dialog and sends a pay request
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ali, "field 'ivAli' and method 'onViewClicked'");
        target.ivAli = Utils.castView(view, R.id.iv_ali, "field 'ivAli'", ImageView.class);
        view2131755939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The badge views route to onViewClicked2, which opens the VIP center for either badge.
        view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked2'");
        target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        view2131755510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_svip, "field 'ivSvip' and method 'onViewClicked2'");
        target.ivSvip = Utils.castView(view, R.id.iv_svip, "field 'ivSvip'", ImageView.class);
        view2131755508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        // ivSsvip gets a field but no listener, so tapping it triggers nothing here.
        target.ivSsvip = Utils.findRequiredViewAsType(source, R.id.iv_ssvip, "field 'ivSsvip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy is taken before this.target is cleared; null here means unbind has
        // already run.
        MyGoldFragment1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGold = null;
        target.emptyLayout = null;
        target.tvMygold = null;
        target.civHeader = null;
        target.tvName = null;
        target.ivWx = null;
        target.ivAli = null;
        target.ivVip = null;
        target.ivSvip = null;
        target.ivSsvip = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous listener, and then the field is cleared.
        view2131755728.setOnClickListener(null);
        view2131755728 = null;
        view2131755939.setOnClickListener(null);
        view2131755939 = null;
        view2131755510.setOnClickListener(null);
        view2131755510 = null;
        view2131755508.setOnClickListener(null);
        view2131755508 = null;
    }
}
