/*
 * Assigns a VEditTextActivity's top bar, both EditTexts and the tip text to its fields. Taps on
 * the left icon, the left text and the right text, which saves, are forwarded to onViewClicked.
 * The constructor finds each required view under the root, attaches a debouncing listener to the
 * three clickable ones and keeps them in its own fields. unbind nulls the activity's fields,
 * removes those listeners and succeeds only on its first call.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class VEditTextActivity_ViewBinding implements Unbinder {
  private VEditTextActivity target;

  /**
   * Held so unbind can detach its listener; the two fields below do the same for the other
   * clickable views.
   */
  private View view2131755502;

  private View view2131755503;

  private View view2131755505;

  @UiThread
  public VEditTextActivity_ViewBinding(VEditTextActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VEditTextActivity_ViewBinding(final VEditTextActivity target, View source) {
    this.target = target;

    View view;
    // topbar is typed as a plain View, so no cast step is needed.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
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
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight' and method 'onViewClicked'");
    target.layoutTopbarTvRight = Utils.castView(view, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    view2131755505 = view;
    // On the save control, debouncing means a rapid second tap is dropped until the listener
    // re-enables, so one double tap enters submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarRl = Utils.findRequiredViewAsType(source, R.id.layout_topbar_rl, "field 'layoutTopbarRl'", RelativeLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    // This id comes from com.gartatix.ml.R, matching the @BindView on tvMsg in the activity.
    target.tvMsg = Utils.findRequiredViewAsType(source, com.gartatix.ml.R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VEditTextActivity target = this.target;
    // target is already null after a first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarTvRight = null;
    target.layoutTopbarRl = null;
    target.etNickname = null;
    target.etSignature = null;
    target.tvMsg = null;

    // Listeners are detached after the activity's fields are cleared, and each held view is
    // dropped right after its listener is removed.
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;
    view2131755505.setOnClickListener(null);
    view2131755505 = null;
  }
}
