/*
 * Binds the main screen's container, tab list, images and text views onto a MainActivity. One view
 * group is clickable and forwards taps to onButterKnifeClick with the tapped view. Its listener is
 * tracked so unbind can detach it. unbind clears every bound field, and a second call throws.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	/**
	 * Holds the one clickable view so unbind can remove its listener later.
	 */
	private View view2131755447;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// Searches from the decor view, so the ids must be present anywhere in the activity's
		// inflated window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(final MainActivity target, View source) {
		this.target = target;

		View view;
		target.mainFlContainer = Utils.findRequiredViewAsType(source, R.id.main_fl_container, "field 'mainFlContainer'", FrameLayout.class);
		target.rcyTab = Utils.findRequiredViewAsType(source, R.id.rcy_tab, "field 'rcyTab'", RecyclerView.class);
		target.redPkgImg = Utils.findRequiredViewAsType(source, R.id.red_pkg_img, "field 'redPkgImg'", ImageView.class);
		// This lookup both fills msgActWindow and wires its click, so removing the id from the
		// layout breaks both at bind time.
		view = Utils.findRequiredView(source, R.id.msg_act_window, "field 'msgActWindow' and method 'onButterKnifeClick'");
		target.msgActWindow = Utils.castView(view, R.id.msg_act_window, "field 'msgActWindow'", ViewGroup.class);
		view2131755447 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButterKnifeClick(p0);
			}
		});
		target.msgNameTv = Utils.findRequiredViewAsType(source, R.id.main_name_tv, "field 'msgNameTv'", TextView.class);
		target.avatarImg = Utils.findRequiredViewAsType(source, R.id.main_head_img, "field 'avatarImg'", CircleImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// Rejects a repeated unbind before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mainFlContainer = null;
		target.rcyTab = null;
		target.redPkgImg = null;
		target.msgActWindow = null;
		target.msgNameTv = null;
		target.avatarImg = null;

		// The listener captures the activity, so it is removed before the reference is dropped.
		view2131755447.setOnClickListener(null);
		view2131755447 = null;
	}
}
