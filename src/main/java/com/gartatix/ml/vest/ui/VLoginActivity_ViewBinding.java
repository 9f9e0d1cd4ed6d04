/*
 * Binds VLoginActivity's eight view fields and its lightColor under a root view, and puts a click
 * listener on each of those views. Six listeners call onViewClicked and the two agreement texts
 * call onViewClicked1. Each clicked view is also kept in a private field so unbind can take its
 * listener off. lightColor is read from the source view's context at bind time, so the activity's
 * privacy dialogs need binding to have run before they build their links. Each lookup throws
 * IllegalStateException when a required id is missing or the view has the wrong type.
 */
package com.gartatix.ml.vest.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class VLoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a second unbind call throws.
   */
  private VLoginActivity target;

  private View view2131755441;

  private View view2131755424;

  private View view2131755428;

  private View view2131755429;

  private View view2131755432;

  private View view2131755431;

  private View view2131755425;

  private View view2131755426;

  @UiThread
  public VLoginActivity_ViewBinding(VLoginActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VLoginActivity_ViewBinding(final VLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the description, if the id is absent; castView rejects
    // a view of another class.
    view = Utils.findRequiredView(source, R.id.login_iv_phone, "field 'loginIvPhone' and method 'onViewClicked'");
    target.loginIvPhone = Utils.castView(view, R.id.login_iv_phone, "field 'loginIvPhone'", ImageView.class);
    view2131755441 = view;
    // Debounced: a click that arrives right after another handled one is dropped, so a double tap
    // on guest or QQ login starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_youke, "field 'loginLlYouke' and method 'onViewClicked'");
    target.loginLlYouke = Utils.castView(view, R.id.login_ll_youke, "field 'loginLlYouke'", LinearLayout.class);
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_wchat, "field 'loginLlWchat' and method 'onViewClicked'");
    target.loginLlWchat = Utils.castView(view, R.id.login_ll_wchat, "field 'loginLlWchat'", LinearLayout.class);
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_qq, "field 'loginLlQq' and method 'onViewClicked'");
    target.loginLlQq = Utils.castView(view, R.id.login_ll_qq, "field 'loginLlQq'", LinearLayout.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginClose and the agreement views take their ids from com.gartatix.ml.R, the same ids the
    // activity's handlers compare against.
    view = Utils.findRequiredView(source, com.gartatix.ml.R.id.login_close, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = Utils.castView(view, com.gartatix.ml.R.id.login_close, "field 'loginClose'", ImageView.class);
    view2131755432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131755431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement texts go to onViewClicked1, not onViewClicked, matching the two @OnClick
    // groups in the activity.
    view = Utils.findRequiredView(source, com.gartatix.ml.R.id.tv_agreement1, "field 'tvAgreement1' and method 'onViewClicked1'");
    target.tvAgreement1 = Utils.castView(view, com.gartatix.ml.R.id.tv_agreement1, "field 'tvAgreement1'", TextView.class);
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartatix.ml.R.id.tv_agreement2, "field 'tvAgreement2' and method 'onViewClicked1'");
    target.tvAgreement2 = Utils.castView(view, com.gartatix.ml.R.id.tv_agreement2, "field 'tvAgreement2'", TextView.class);
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    Context context = source.getContext();
    // ContextCompat.getColor resolves the color through the context, so lightColor is a plain int
    // and unbind has nothing to clear for it.
    target.lightColor = ContextCompat.getColor(context, com.gartatix.ml.R.color.c_52aae8);
  }

  @Override
  @CallSuper
  public void unbind() {
    VLoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginIvPhone = null;
    target.loginLlYouke = null;
    target.loginLlWchat = null;
    target.loginLlQq = null;
    target.loginClose = null;
    target.tvRegister = null;
    target.tvAgreement1 = null;
    target.tvAgreement2 = null;

    // Listeners come off through the kept views, because the activity's fields were already nulled
    // above.
    view2131755441.setOnClickListener(null);
    view2131755441 = null;
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755431.setOnClickListener(null);
    view2131755431 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
  }
}
