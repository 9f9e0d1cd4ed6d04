/*
 * Binds a MyCommunityActivity's top bar, its left and right icons, title, right text and fragment
 * container. Taps on the two icons go to onViewClicked with the tapped view, through debouncing
 * listeners. Both clickable views are tracked privately so unbind can detach them. unbind clears
 * all six fields and both listeners and throws if called twice.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class MyCommunityActivity_ViewBinding implements Unbinder {
	private MyCommunityActivity target;

	/**
	 * These two fields hold the clickable icons solely for cleanup in unbind.
	 */
	private View view2131755502;
	private View view2131756234;

	@UiThread
	public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyCommunityActivity_ViewBinding(final MyCommunityActivity target, View source) {
		this.target = target;

		View view;
		// Bound as a plain View with no cast, because the field is typed View.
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
		target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
		// Both icon listeners call the same handler with the view, which the activity tells apart
		// by id.
		view = Utils.findRequiredView(source, R.id.layout_topbar_iv_right, "field 'layoutTopbarIvRight' and method 'onViewClicked'");
		target.layoutTopbarIvRight = Utils.castView(view, R.id.layout_topbar_iv_right, "field 'layoutTopbarIvRight'", ImageView.class);
		view2131756234 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The right text view is bound but gets no listener, so taps on it are not routed to the
		// activity.
		target.layoutTopbarTvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyCommunityActivity target = this.target;
		// Guards against a repeated unbind before fields or listeners are touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topbar = null;
		target.layoutTopbarIvLeft = null;
		target.layoutTopbarTvTitle = null;
		target.layoutTopbarIvRight = null;
		target.layoutTopbarTvRight = null;
		target.container = null;

		// Listeners are removed before the references are dropped, since each one holds the
		// activity.
		view2131755502.setOnClickListener(null);
		view2131755502 = null;
		view2131756234.setOnClickListener(null);
		view2131756234 = null;
	}
}
