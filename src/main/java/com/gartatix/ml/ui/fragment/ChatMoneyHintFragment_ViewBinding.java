/*
 * Links ChatMoneyHintFragment's layout to its click handler. Each of tv_delete, bt_left, bt_right
 * and ll_open_locked gets a listener that forwards the tapped view to onViewClicked. The four view
 * fields hold only what unbind needs to detach those listeners, and the fragment receives no view
 * references. Construction must happen on the UI thread with a root that contains all four ids.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class ChatMoneyHintFragment_ViewBinding implements Unbinder {
  private ChatMoneyHintFragment target;

  private View tvDeleteView;
  private View btLeftView;
  private View btRightView;
  private View llOpenLockedView;

  @UiThread
  public ChatMoneyHintFragment_ViewBinding(final ChatMoneyHintFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    // The debouncing listener ignores a tap that comes before the previous tap's handling has been
    // released on the main thread. A double tap on bt_right is therefore delivered once within
    // that pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_left, "method 'onViewClicked'");
    btLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_right, "method 'onViewClicked'");
    btRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_locked, "method 'onViewClicked'");
    llOpenLockedView = view;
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
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btLeftView.setOnClickListener(null);
    btLeftView = null;
    btRightView.setOnClickListener(null);
    btRightView = null;
    llOpenLockedView.setOnClickListener(null);
    llOpenLockedView = null;
  }
}
