/*
 * Binds the views of the phone login screen onto the fields of a LoginPhoneActivity and routes
 * taps on six of them to the activity's click handler. The constructor looks up each view by id
 * and casts it to its field's type. For clickable views it also keeps a private reference and
 * attaches a debouncing listener. unbind reverses this: it clears the activity's fields, detaches
 * every listener and drops the references, and it may run only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
	/**
	 * Set back to null by unbind, so a non-null value means the bindings are live, and unbind
	 * tests it to reject a second call.
	 */
	private LoginPhoneActivity target;

	/**
	 * Kept only so unbind can detach the listener it attached here; the five fields below serve
	 * the same purpose for the other clickable views.
	 */
	private View view2131755502;
	private View view2131755438;
	private View view2131755440;
	private View view2131755439;
	private View view2131755505;
	private View view2131755437;

	@UiThread
	public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
		// Uses the window's decor view as the search root, so every id below must exist somewhere
		// in the activity's full view tree.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with this description in its message when the id is missing, so
		// a layout that drops the view fails at bind time rather than on first use.
		view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
		target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
		view2131755502 = view;
		// The debouncing listener ignores a repeat tap that arrives before it re-enables itself,
		// so a quick double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without a click handler are found and cast in one call and need no private
		// reference for cleanup.
		target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
		target.loginphoneEtUsername = Utils.findRequiredViewAsType(source, R.id.loginphone_et_username, "field 'loginphoneEtUsername'", EditText.class);
		target.loginphoneEtPwd = Utils.findRequiredViewAsType(source, R.id.loginphone_et_pwd, "field 'loginphoneEtPwd'", EditText.class);
		view = Utils.findRequiredView(source, R.id.loginphone_tv_forgetpwd, "field 'loginphoneTvForgetpwd' and method 'onViewClicked'");
		target.loginphoneTvForgetpwd = Utils.castView(view, R.id.loginphone_tv_forgetpwd, "field 'loginphoneTvForgetpwd'", TextView.class);
		view2131755438 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.loginphone_tv_register, "field 'loginphoneTvRegister' and method 'onViewClicked'");
		target.loginphoneTvRegister = Utils.castView(view, R.id.loginphone_tv_register, "field 'loginphoneTvRegister'", TextView.class);
		view2131755440 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.loginphone_tv_login, "field 'loginphoneTvLogin' and method 'onViewClicked'");
		target.loginphoneTvLogin = Utils.castView(view, R.id.loginphone_tv_login, "field 'loginphoneTvLogin'", TextView.class);
		view2131755439 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight' and method 'onViewClicked'");
		target.layoutTopbarTvRight = Utils.castView(view, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
		view2131755505 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
		target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.login_tv_getcode, "field 'loginTvGetcode' and method 'onViewClicked'");
		target.loginTvGetcode = Utils.castView(view, R.id.login_tv_getcode, "field 'loginTvGetcode'", TextView.class);
		view2131755437 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Unlike the five listeners above, this one calls the no-argument onViewClicked
				// overload, so that handler gets no view parameter to tell which view was tapped.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginPhoneActivity target = this.target;
		// Checking before resetting target makes a second unbind fail loudly instead of calling
		// setOnClickListener on the already-nulled view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the activity's fields drops its references to views from the bound layout.
		target.layoutTopbarIvLeft = null;
		target.layoutTopbarTvTitle = null;
		target.loginphoneEtUsername = null;
		target.loginphoneEtPwd = null;
		target.loginphoneTvForgetpwd = null;
		target.loginphoneTvRegister = null;
		target.loginphoneTvLogin = null;
		target.layoutTopbarTvRight = null;
		target.tvTitle1 = null;
		target.tvTitle2 = null;
		target.loginTvGetcode = null;

		// Each listener is an anonymous class holding the activity, so removing it breaks the path
		// from the view back to the activity.
		view2131755502.setOnClickListener(null);
		view2131755502 = null;
		view2131755438.setOnClickListener(null);
		view2131755438 = null;
		view2131755440.setOnClickListener(null);
		view2131755440 = null;
		view2131755439.setOnClickListener(null);
		view2131755439 = null;
		view2131755505.setOnClickListener(null);
		view2131755505 = null;
		view2131755437.setOnClickListener(null);
		view2131755437 = null;
	}
}
