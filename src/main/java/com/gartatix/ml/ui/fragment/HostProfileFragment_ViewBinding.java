/*
 * Binds the views of a profile layout to fields of HostProfileFragment and sends clicks on four of
 * those views to the fragment's onViewClicked, then undoes both in unbind. The constructor must
 * run on the fragment's inflated root before the fragment reads any of these fields. Every lookup
 * is required, so a layout missing any listed id fails here instead of leaving a null field. The
 * four view fields below exist only so unbind can detach the click listeners it attached.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HostProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private HostProfileFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the three
   * fields below.
   */
  private View view2131755970;

  private View view2131755971;

  private View view2131755945;

  private View view2131755946;

  @UiThread
  public HostProfileFragment_ViewBinding(final HostProfileFragment target, View source) {
    this.target = target;

    View view;
    // Found once and used twice: cast into the field, then given a click listener, so the view
    // needs both roles from one lookup.
    view = Utils.findRequiredView(source, R.id.profile_wx_look, "field 'wxLookImg' and method 'onViewClicked'");
    target.wxLookImg = Utils.castView(view, R.id.profile_wx_look, "field 'wxLookImg'", ImageView.class);
    view2131755970 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views call the same handler with the clicked view, so onViewClicked
        // has to tell them apart by that view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_qq_look, "field 'qqLookImg' and method 'onViewClicked'");
    target.qqLookImg = Utils.castView(view, R.id.profile_qq_look, "field 'qqLookImg'", ImageView.class);
    view2131755971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that only display data are looked up and cast in one call, with no listener and no
    // kept reference.
    target.profileAgeTv = Utils.findRequiredViewAsType(source, R.id.profile_age_tv, "field 'profileAgeTv'", TextView.class);
    target.profileHeightTv = Utils.findRequiredViewAsType(source, R.id.profile_height_tv, "field 'profileHeightTv'", TextView.class);
    target.profileOccupationTv = Utils.findRequiredViewAsType(source, R.id.profile_occupation_tv, "field 'profileOccupationTv'", TextView.class);
    target.profileLocationTv = Utils.findRequiredViewAsType(source, R.id.profile_location_tv, "field 'profileLocationTv'", TextView.class);
    target.profileConstellationTv = Utils.findRequiredViewAsType(source, R.id.profile_constellation_tv, "field 'profileConstellationTv'", TextView.class);
    target.profileWeightTv = Utils.findRequiredViewAsType(source, R.id.profile_weight_tv, "field 'profileWeightTv'", TextView.class);
    target.profileMarriageTv = Utils.findRequiredViewAsType(source, R.id.profile_marriage_tv, "field 'profileMarriageTv'", TextView.class);
    target.profileDateTv = Utils.findRequiredViewAsType(source, R.id.profile_date_tv, "field 'profileDateTv'", TextView.class);
    target.profileGiftRlv = Utils.findRequiredViewAsType(source, R.id.profile_gift_rlv, "field 'profileGiftRlv'", RecyclerView.class);
    target.profileGiftEmpty = Utils.findRequiredViewAsType(source, R.id.profile_gift_empty, "field 'profileGiftEmpty'", TextView.class);
    target.profileTaglayout = Utils.findRequiredViewAsType(source, R.id.profile_taglayout, "field 'profileTaglayout'", TagFlowLayout.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.profile_sign_tv, "field 'signTv'", TextView.class);
    target.signTitleTv = Utils.findRequiredViewAsType(source, R.id.profile_sign_title, "field 'signTitleTv'", TextView.class);
    target.intimateRlv = Utils.findRequiredViewAsType(source, R.id.profile_intimate_rlv, "field 'intimateRlv'", RecyclerView.class);
    target.intimateEmpty = Utils.findRequiredViewAsType(source, R.id.profile_intimate_empty, "field 'intimateEmpty'", TextView.class);
    target.hostAvatarImg = Utils.findRequiredViewAsType(source, R.id.profile_avatar_host, "field 'hostAvatarImg'", ImageView.class);
    target.hostMeImg = Utils.findRequiredViewAsType(source, R.id.profile_avatar_me, "field 'hostMeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.profile_mark_tv, "field 'markTv' and method 'onViewClicked'");
    target.markTv = Utils.castView(view, R.id.profile_mark_tv, "field 'markTv'", TextView.class);
    view2131755945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.intimacyTimeTv = Utils.findRequiredViewAsType(source, R.id.profile_acquaintance_time, "field 'intimacyTimeTv'", TextView.class);
    target.intimacyDayTv = Utils.findRequiredViewAsType(source, R.id.profile_companion_day, "field 'intimacyDayTv'", TextView.class);
    target.intimacyTv = Utils.findRequiredViewAsType(source, R.id.profile_intimacy_tv, "field 'intimacyTv'", TextView.class);
    // This container is clickable but has no field on the fragment, so the only reference to it is
    // the one kept for unbind.
    view = Utils.findRequiredView(source, R.id.profile_intimacy_container, "method 'onViewClicked'");
    view2131755946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fragment can still be
    // reached below.
    HostProfileFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails, a repeat call is still rejected.
    this.target = null;

    // Nulling the fragment's fields drops its references to views that may outlive it.
    target.wxLookImg = null;
    target.qqLookImg = null;
    target.profileAgeTv = null;
    target.profileHeightTv = null;
    target.profileOccupationTv = null;
    target.profileLocationTv = null;
    target.profileConstellationTv = null;
    target.profileWeightTv = null;
    target.profileMarriageTv = null;
    target.profileDateTv = null;
    target.profileGiftRlv = null;
    target.profileGiftEmpty = null;
    target.profileTaglayout = null;
    target.signTv = null;
    target.signTitleTv = null;
    target.intimateRlv = null;
    target.intimateEmpty = null;
    target.hostAvatarImg = null;
    target.hostMeImg = null;
    target.markTv = null;
    target.intimacyTimeTv = null;
    target.intimacyDayTv = null;
    target.intimacyTv = null;

    // Removing each listener breaks the link from the view to the listener, which holds the
    // fragment, so the views no longer keep the fragment reachable.
    view2131755970.setOnClickListener(null);
    view2131755970 = null;
    view2131755971.setOnClickListener(null);
    view2131755971 = null;
    view2131755945.setOnClickListener(null);
    view2131755945 = null;
    view2131755946.setOnClickListener(null);
    view2131755946 = null;
  }
}
