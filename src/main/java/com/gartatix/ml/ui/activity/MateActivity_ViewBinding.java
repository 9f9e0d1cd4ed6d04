/*
 * Binds a MateActivity's two avatar images, score text and two SVGA views, and routes taps on the
 * cancel animation view to the no-argument onViewClicked. The clickable view is kept privately so
 * unbind can detach its debouncing listener. unbind nulls every bound field and throws if called
 * again.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class MateActivity_ViewBinding implements Unbinder {
	private MateActivity target;

	/**
	 * The only clickable view, kept for listener removal in unbind.
	 */
	private View view2131755454;

	@UiThread
	public MateActivity_ViewBinding(MateActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MateActivity_ViewBinding(final MateActivity target, View source) {
		this.target = target;

		View view;
		target.meImg = Utils.findRequiredViewAsType(source, R.id.am_me_img, "field 'meImg'", CircleImageView.class);
		target.otherImg = Utils.findRequiredViewAsType(source, R.id.am_other_img, "field 'otherImg'", CircleImageView.class);
		target.fitNumTv = Utils.findRequiredViewAsType(source, R.id.am_fitnum_tv, "field 'fitNumTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.am_cancel_btn, "field 'cancleBtn' and method 'onViewClicked'");
		// The cast checks the view against SVGAImageView, so a layout change to another type fails
		// here with the field named.
		target.cancleBtn = Utils.castView(view, R.id.am_cancel_btn, "field 'cancleBtn'", SVGAImageView.class);
		view2131755454 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Calls the no-argument handler, which ignores which view was tapped.
				target.onViewClicked();
			}
		});
		target.lightingSG = Utils.findRequiredViewAsType(source, R.id.am_lighting, "field 'lightingSG'", SVGAImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MateActivity target = this.target;
		// A second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.meImg = null;
		target.otherImg = null;
		target.fitNumTv = null;
		target.cancleBtn = null;
		target.lightingSG = null;

		view2131755454.setOnClickListener(null);
		view2131755454 = null;
	}
}
