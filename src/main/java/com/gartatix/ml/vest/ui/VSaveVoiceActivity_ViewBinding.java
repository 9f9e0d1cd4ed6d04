/*
 * Connects a VSaveVoiceActivity's view fields to views found by id in a root view, and routes
 * clicks on six of them to the activity's onViewClicked. The constructor fills the activity's
 * fields and attaches debounced listeners, keeping each clickable view in a field of its own.
 * unbind later clears the activity's fields and detaches those listeners. It can run only once per
 * binding.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.util.audio.AudioRecorderButton;
import com.gartatix.ml.vest.R;

public class VSaveVoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null first, so a second unbind call fails at the
   * null check instead of clearing twice.
   */
  private VSaveVoiceActivity target;

  /**
   * These six View fields hold only the views that got click listeners, so unbind can detach those
   * listeners later; topbar, the title and the recorder button get no listener and need no field
   * here.
   */
  private View layoutTopbarIvLeftView;

  private View layoutTopbarTvLeftView;

  private View layoutTopbarTvRightView;

  private View ivVoiceplayView;

  private View tvVoicetimeView;

  private View tvDeleteView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  @UiThread
  public VSaveVoiceActivity_ViewBinding(VSaveVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VSaveVoiceActivity_ViewBinding(final VSaveVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    // findRequiredView throws IllegalStateException with the description text when the id is
    // absent, and castView then checks the type, here ImageView; each clickable view goes through
    // find, cast, keep and listen in this order.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    layoutTopbarIvLeftView = view;
    // The debouncing listener drops a click that comes right after another one. Every listener
    // forwards to the same onViewClicked, so that method must tell the views apart by id.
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
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight' and method 'onViewClicked'");
    target.layoutTopbarTvRight = Utils.castView(view, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    layoutTopbarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voiceplay, "field 'ivVoiceplay' and method 'onViewClicked'");
    target.ivVoiceplay = Utils.castView(view, R.id.iv_voiceplay, "field 'ivVoiceplay'", ImageView.class);
    ivVoiceplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voicetime, "field 'tvVoicetime' and method 'onViewClicked'");
    target.tvVoicetime = Utils.castView(view, R.id.tv_voicetime, "field 'tvVoicetime'", TextView.class);
    tvVoicetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recorder button is bound by type only, with no click listener, so unbind just clears its
    // field.
    target.audioRecorderButton = Utils.findRequiredViewAsType(source, R.id.btn_longpress, "field 'audioRecorderButton'", AudioRecorderButton.class);
  }

  /**
   * The local copy and the early null assignment mean a repeat call throws at once, and clearing
   * starts only after that check passes.
   */
  @Override
  @CallSuper
  public void unbind() {
    VSaveVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarTvRight = null;
    target.ivVoiceplay = null;
    target.tvVoicetime = null;
    target.tvDelete = null;
    target.audioRecorderButton = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping a
    // finished activity reachable.
    layoutTopbarIvLeftView.setOnClickListener(null);
    layoutTopbarIvLeftView = null;
    layoutTopbarTvLeftView.setOnClickListener(null);
    layoutTopbarTvLeftView = null;
    layoutTopbarTvRightView.setOnClickListener(null);
    layoutTopbarTvRightView = null;
    ivVoiceplayView.setOnClickListener(null);
    ivVoiceplayView = null;
    tvVoicetimeView.setOnClickListener(null);
    tvVoicetimeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
