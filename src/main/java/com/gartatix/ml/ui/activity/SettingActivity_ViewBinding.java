/*
 * Binds SettingActivity's annotated fields to views in its layout and routes their clicks to its
 * handlers, in the form ButterKnife generates. The constructor looks up each id in the source
 * view, casts it to the field's type and stores it on the target. For clickable ids it also keeps
 * the view in a private field and installs a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind reverses this by clearing the target's fields and the listeners, and it
 * may be called only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * These views received click listeners and are kept so unbind can remove them. unregisterView is
   * kept even though the activity has no field for that row.
   */
  private View topbarLeftView;
  private View logoutView;
  private View cacheView;
  private View vocieView;
  private View vibrateView;
  private View suggestView;
  private View bindView;
  private View downloadView;
  private View purseView;
  private View argument1View;
  private View argument2View;
  private View unregisterView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from the layout, so every id here must exist. The description names both the field and the
    // method it serves.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    topbarLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call, and no view reference
    // is kept for unbind.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vocie, "field 'llVocie' and method 'onViewClicked'");
    target.llVocie = Utils.castView(view, R.id.ll_vocie, "field 'llVocie'", LinearLayout.class);
    vocieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vibrate, "field 'llVibrate' and method 'onViewClicked'");
    target.llVibrate = Utils.castView(view, R.id.ll_vibrate, "field 'llVibrate'", LinearLayout.class);
    vibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivVocie = Utils.findRequiredViewAsType(source, R.id.iv_vocie, "field 'ivVocie'", ImageView.class);
    target.ivVibrate = Utils.findRequiredViewAsType(source, R.id.iv_vibrate, "field 'ivVibrate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onViewClicked'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "field 'llBind' and method 'onViewClicked'");
    target.llBind = Utils.castView(view, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionShow = Utils.findRequiredViewAsType(source, R.id.tv_version_show, "field 'tvVersionShow'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", FrameLayout.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_purse, "field 'llPurse' and method 'onViewClicked'");
    target.llPurse = Utils.castView(view, R.id.ll_purse, "field 'llPurse'", LinearLayout.class);
    purseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The purse row calls the no-argument onViewClicked, not the overload that switches on the
        // view id.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_argument1, "field 'termsLlt' and method 'onViewClicked'");
    target.termsLlt = Utils.castView(view, R.id.ll_argument1, "field 'termsLlt'", LinearLayout.class);
    argument1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_argument2, "field 'privacyLlt' and method 'onViewClicked'");
    target.privacyLlt = Utils.castView(view, R.id.ll_argument2, "field 'privacyLlt'", LinearLayout.class);
    argument2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click is bound here; the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_unregister, "method 'onViewClicked'");
    unregisterView = view;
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
    SettingActivity target = this.target;
    // A second call fails immediately, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so any later access through them throws
    // NullPointerException.
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.tvLogout = null;
    target.tvCache = null;
    target.llCache = null;
    target.llVocie = null;
    target.llVibrate = null;
    target.tvVersion = null;
    target.ivVocie = null;
    target.ivVibrate = null;
    target.llSuggest = null;
    target.llBind = null;
    target.ivDownload = null;
    target.llDownload = null;
    target.tvVersionShow = null;
    target.llVersion = null;
    target.tvWx = null;
    target.llPurse = null;
    target.termsLlt = null;
    target.privacyLlt = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener classes.
    topbarLeftView.setOnClickListener(null);
    topbarLeftView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    vocieView.setOnClickListener(null);
    vocieView = null;
    vibrateView.setOnClickListener(null);
    vibrateView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    purseView.setOnClickListener(null);
    purseView = null;
    argument1View.setOnClickListener(null);
    argument1View = null;
    argument2View.setOnClickListener(null);
    argument2View = null;
    unregisterView.setOnClickListener(null);
    unregisterView = null;
  }
}
