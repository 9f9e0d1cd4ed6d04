/*
 * Binds VFangKeActivity to its views: it finds each one by id under a root view, casts it to its
 * field's type and stores it on the activity. It gives three of these views a debouncing click
 * listener that calls onViewClicked, and keeps them here so unbind can remove those listeners
 * after nulling the activity's fields.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.view.BlurringView;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class VFangKeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind then sees null and throws IllegalStateException.
   */
  private VFangKeActivity target;

  /**
   * Each of these three fields is kept only so unbind can clear that view's click listener.
   */
  private View view2131755502;

  private View view2131755503;

  private View view2131756720;

  @UiThread
  public VFangKeActivity_ViewBinding(VFangKeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VFangKeActivity_ViewBinding(final VFangKeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft' and method 'onViewClicked'");
    target.layoutTopbarTvLeft = Utils.castView(view, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft'", TextView.class);
    view2131755503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.rvConcern = Utils.findRequiredViewAsType(source, R.id.rv_concern, "field 'rvConcern'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
    target.llFeng = Utils.findRequiredViewAsType(source, R.id.ll_feng, "field 'llFeng'", LinearLayout.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    // tv_payvip is both stored in tvPayvip and wired to onViewClicked, matching the activity's
    // @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_payvip, "field 'tvPayvip' and method 'onViewClicked'");
    target.tvPayvip = Utils.castView(view, R.id.tv_payvip, "field 'tvPayvip'", TextView.class);
    view2131756720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be a BlurringView, or the cast fails and binding stops with an exception.
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VFangKeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.rvConcern = null;
    target.srl = null;
    target.emptyLayout = null;
    target.llFeng = null;
    target.tvPeopleNum = null;
    target.tvPayvip = null;
    target.blurringView = null;

    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;
    view2131756720.setOnClickListener(null);
    view2131756720 = null;
  }
}
