/*
 * Wires VInputInfoActivity's fields to views found under a root view, routes clicks on five of
 * those views to the activity's onViewClicked, and undoes both in unbind. The constructor looks up
 * each view, checks its type and stores it in the activity. Each clickable view is also kept in a
 * private field, because unbind nulls the activity's fields first and then needs these references
 * to detach the listeners. Bind once, on the UI thread, after the layout is in place. Unbind at
 * most once.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.CircleImageView;

public class VInputInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind call throw.
   */
  private VInputInfoActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; these are set in the
   * constructor and nulled in unbind.
   */
  private View view2131755502;

  private View view2131755503;

  private View view2131755414;

  private View view2131755415;

  private View view2131755420;

  @UiThread
  public VInputInfoActivity_ViewBinding(VInputInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VInputInfoActivity_ViewBinding(final VInputInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent; castView then throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755502 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // rapid taps across these views trigger onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, and the activity tells them apart by the
        // view passed in.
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
    // The title gets no listener, so no reference to it is kept for unbind.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inputinfo_header, "field 'inputinfoHeader' and method 'onViewClicked'");
    target.inputinfoHeader = Utils.castView(view, R.id.inputinfo_header, "field 'inputinfoHeader'", CircleImageView.class);
    view2131755414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputinfo_ll_sex, "field 'inputinfoLlSex' and method 'onViewClicked'");
    target.inputinfoLlSex = Utils.castView(view, R.id.inputinfo_ll_sex, "field 'inputinfoLlSex'", LinearLayout.class);
    view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputinfoEtNickname = Utils.findRequiredViewAsType(source, R.id.inputinfo_et_nickname, "field 'inputinfoEtNickname'", EditText.class);
    target.inputinfoEtPwd = Utils.findRequiredViewAsType(source, R.id.inputinfo_et_pwd, "field 'inputinfoEtPwd'", EditText.class);
    target.inputinfoEtConfirmpwd = Utils.findRequiredViewAsType(source, R.id.inputinfo_et_confirmpwd, "field 'inputinfoEtConfirmpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.inputinfo_tv_ok, "field 'inputinfoTvOk' and method 'onViewClicked'");
    target.inputinfoTvOk = Utils.castView(view, R.id.inputinfo_tv_ok, "field 'inputinfoTvOk'", TextView.class);
    view2131755420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topbar is bound as a plain View, with no type check.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.inputinfoTvSex = Utils.findRequiredViewAsType(source, R.id.inputinfo_tv_sex, "field 'inputinfoTvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VInputInfoActivity target = this.target;
    // Copying target to a local and nulling the field before clearing makes a repeated unbind fail
    // fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.inputinfoHeader = null;
    target.inputinfoLlSex = null;
    target.inputinfoEtNickname = null;
    target.inputinfoEtPwd = null;
    target.inputinfoEtConfirmpwd = null;
    target.inputinfoTvOk = null;
    target.topbar = null;
    target.inputinfoTvSex = null;

    // Listeners are removed through the stored views rather than through the activity's fields,
    // which were nulled just above.
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;
    view2131755414.setOnClickListener(null);
    view2131755414 = null;
    view2131755415.setOnClickListener(null);
    view2131755415 = null;
    view2131755420.setOnClickListener(null);
    view2131755420 = null;
  }
}
