/*
 * Binds AffinityMateFragment's views and click handling. The constructor finds each required view
 * in the inflated source and casts it to the field's type, then stores it on the target. For each
 * of the six clickable views, it also attaches a debouncing listener that forwards to
 * onViewClicked. Those six views are kept in their own fields only so unbind can remove the
 * listeners. unbind works once: it sets the target's fields to null, detaches the listeners, and a
 * second call throws.
 */
package com.gartatix.ml.ui.fragment;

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
import com.gartatix.ml.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AffinityMateFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private AffinityMateFragment target;

    /**
     * Each of the six view fields holds one clickable view, kept so unbind can detach its
     * listener.
     */
    private View view2131755822;
    private View view2131755821;
    private View view2131755830;
    private View view2131755819;
    private View view2131755820;
    private View view2131755454;

    @UiThread
    public AffinityMateFragment_ViewBinding(final AffinityMateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field in that error.
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        target.webTitleTv = Utils.findRequiredViewAsType(source, R.id.web_title_tv, "field 'webTitleTv'", TextView.class);
        // The view is looked up once and then cast. The same instance serves as the field, as the
        // saved reference and as the listener's host.
        view = Utils.findRequiredView(source, R.id.am_video_tv, "field 'amVideoTv' and method 'onViewClicked'");
        target.amVideoTv = Utils.castView(view, R.id.am_video_tv, "field 'amVideoTv'", TextView.class);
        view2131755819 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the previous one is
        // handled, so a double tap cannot start two matches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.am_voice_tv, "field 'amVoiceTv' and method 'onViewClicked'");
        target.amVoiceTv = Utils.castView(view, R.id.am_voice_tv, "field 'amVoiceTv'", TextView.class);
        view2131755820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three page containers that showMatePage switches between.
        target.amMateStart = Utils.findRequiredViewAsType(source, R.id.am_mate_start, "field 'amMateStart'", FrameLayout.class);
        target.amMateIng = Utils.findRequiredViewAsType(source, R.id.am_mate_ing, "field 'amMateIng'", FrameLayout.class);
        target.amCallIng = Utils.findRequiredViewAsType(source, R.id.am_call_ing, "field 'amCallIng'", FrameLayout.class);
        target.meImg = Utils.findRequiredViewAsType(source, R.id.am_me_img, "field 'meImg'", CircleImageView.class);
        target.otherImg = Utils.findRequiredViewAsType(source, R.id.am_other_img, "field 'otherImg'", CircleImageView.class);
        target.fitnessTv = Utils.findRequiredViewAsType(source, R.id.am_fitness_tv, "field 'fitnessTv'", TextView.class);
        target.mathImg = Utils.findRequiredViewAsType(source, R.id.am_math_img, "field 'mathImg'", CircleImageView.class);
        target.mathSignTv = Utils.findRequiredViewAsType(source, R.id.am_math_sign, "field 'mathSignTv'", TextView.class);
        target.statusImg = Utils.findRequiredViewAsType(source, R.id.am_math_status, "field 'statusImg'", ImageView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.am_tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
        target.fitNumTv = Utils.findRequiredViewAsType(source, R.id.am_fitnum_tv, "field 'fitNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.am_start_btn, "field 'startBtn' and method 'onViewClicked'");
        target.startBtn = Utils.castView(view, R.id.am_start_btn, "field 'startBtn'", SVGAImageView.class);
        view2131755821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.am_cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
        target.cancelBtn = Utils.castView(view, R.id.am_cancel_btn, "field 'cancelBtn'", SVGAImageView.class);
        view2131755454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lightSG = Utils.findRequiredViewAsType(source, R.id.am_lighting, "field 'lightSG'", SVGAImageView.class);
        view = Utils.findRequiredView(source, R.id.am_audio_tip, "field 'freeCard' and method 'onViewClicked'");
        target.freeCard = Utils.castView(view, R.id.am_audio_tip, "field 'freeCard'", ImageView.class);
        view2131755822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The hang-up view gets only a listener; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.am_hangup_tv, "method 'onViewClicked'");
        view2131755830 = view;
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
        AffinityMateFragment target = this.target;
        // A second unbind is rejected with an exception instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so later calls hit the guard above.
        this.target = null;

        // After these assignments, any fragment code that touches a view must check for null, as
        // the call-failure callback does.
        target.topbar = null;
        target.webTitleTv = null;
        target.amVideoTv = null;
        target.amVoiceTv = null;
        target.amMateStart = null;
        target.amMateIng = null;
        target.amCallIng = null;
        target.meImg = null;
        target.otherImg = null;
        target.fitnessTv = null;
        target.mathImg = null;
        target.mathSignTv = null;
        target.statusImg = null;
        target.mTagLayout = null;
        target.fitNumTv = null;
        target.startBtn = null;
        target.cancelBtn = null;
        target.lightSG = null;
        target.freeCard = null;

        // Listeners are removed so the views no longer hold the fragment through the forwarding
        // lambdas.
        view2131755819.setOnClickListener(null);
        view2131755819 = null;
        view2131755820.setOnClickListener(null);
        view2131755820 = null;
        view2131755821.setOnClickListener(null);
        view2131755821 = null;
        view2131755454.setOnClickListener(null);
        view2131755454 = null;
        view2131755822.setOnClickListener(null);
        view2131755822 = null;
        view2131755830.setOnClickListener(null);
        view2131755830 = null;
    }
}
