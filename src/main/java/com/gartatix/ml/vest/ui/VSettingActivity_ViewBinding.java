/*
 * Connects a VSettingActivity's view fields to views found by id in a root view, and routes clicks
 * on the back icon, back text, logout, cache row, sound row and vibration row to the activity's
 * onViewClicked. The constructor fills every field the activity reads and keeps each clickable
 * view so that unbind can detach its listener. unbind clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class VSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null in unbind before anything is cleared, which makes a repeated
   * unbind throw.
   */
  private VSettingActivity target;

  /**
   * Only views with click listeners are kept here; the display-only views are reached through the
   * activity's fields and need no listener removal.
   */
  private View layoutTopbarIvLeftView;

  private View layoutTopbarTvLeftView;

  private View tvLogoutView;

  private View llCacheView;

  private View llVocieView;

  private View llVibrateView;

  /**
   * Searches the window's decor view, so the activity's layout must already be inflated, otherwise
   * the first required lookup throws.
   */
  @UiThread
  public VSettingActivity_ViewBinding(VSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VSettingActivity_ViewBinding(final VSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found by id, type-checked by castView, stored, then given a listener;
    // a missing id or a wrong type throws IllegalStateException with the description text.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    layoutTopbarIvLeftView = view;
    // The debouncing listener ignores a click that follows another too quickly, which keeps a
    // double tap on the cache row from starting two clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft' and method 'onViewClicked'");
    target.layoutTopbarTvLeft = Utils.castView(view, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft'", TextView.class);
    layoutTopbarTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and topbar layout are display-only, so they are found by type with no listener.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.layoutTopbarRl = Utils.findRequiredViewAsType(source, R.id.layout_topbar_rl, "field 'layoutTopbarRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vocie, "field 'llVocie' and method 'onViewClicked'");
    target.llVocie = Utils.castView(view, R.id.ll_vocie, "field 'llVocie'", LinearLayout.class);
    llVocieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vibrate, "field 'llVibrate' and method 'onViewClicked'");
    target.llVibrate = Utils.castView(view, R.id.ll_vibrate, "field 'llVibrate'", LinearLayout.class);
    llVibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch icons have no listeners of their own; sound and vibration taps arrive through the
    // ll_vocie and ll_vibrate rows, and the activity then updates these icons.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivVocie = Utils.findRequiredViewAsType(source, R.id.iv_vocie, "field 'ivVocie'", ImageView.class);
    target.ivVibrate = Utils.findRequiredViewAsType(source, R.id.iv_vibrate, "field 'ivVibrate'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    VSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarRl = null;
    target.tvLogout = null;
    target.tvCache = null;
    target.llCache = null;
    target.llVocie = null;
    target.llVibrate = null;
    target.tvVersion = null;
    target.ivVocie = null;
    target.ivVibrate = null;

    // The listeners each capture the activity, so detaching them keeps the views from holding it
    // after unbind.
    layoutTopbarIvLeftView.setOnClickListener(null);
    layoutTopbarIvLeftView = null;
    layoutTopbarTvLeftView.setOnClickListener(null);
    layoutTopbarTvLeftView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    llVocieView.setOnClickListener(null);
    llVocieView = null;
    llVibrateView.setOnClickListener(null);
    llVibrateView = null;
  }
}
