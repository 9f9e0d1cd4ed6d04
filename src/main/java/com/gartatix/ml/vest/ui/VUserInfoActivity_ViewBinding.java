/*
 * Wires the views of VUserInfoActivity's layout into the activity's fields and routes clicks on
 * six of them to its onViewClicked. The constructor runs once on the UI thread. It looks up every
 * id under a root view, casts each to its field's type and attaches a debouncing click listener
 * where a method is bound; the clickable views are also kept here so unbind can detach them.
 * unbind reverses the work: it nulls every field it set on the activity, removes the six listeners
 * and may be called only once per binding.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.view.VestLoadingEmptyLayout;
import com.gartatix.ml.view.WordWrapView;
import com.gartatix.ml.view.banner.UserInfoBanner;

public class VUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released and makes a second
   * unbind throw.
   */
  private VUserInfoActivity target;

  /**
   * These six fields keep the clickable views so unbind can still remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View tvVoiceView;
  private View tvConcernView;
  private View llUsercommentView;
  private View llChatView;
  private View ivCloseView;
  private View ivMoreView;

  @UiThread
  public VUserInfoActivity_ViewBinding(VUserInfoActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VUserInfoActivity_ViewBinding(final VUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent or the view is not the requested class. A layout change that drops or
    // retypes one of these views therefore fails here at bind time, not later with a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UserInfoBanner.class);
    // Views with a click handler are fetched untyped first, so the same instance can be stored,
    // cast into the activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once. All six listeners call the
    // same method, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCalltime = Utils.findRequiredViewAsType(source, R.id.tv_calltime, "field 'tvCalltime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_usercomment, "field 'llUsercomment' and method 'onViewClicked'");
    target.llUsercomment = Utils.castView(view, R.id.ll_usercomment, "field 'llUsercomment'", LinearLayout.class);
    llUsercommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wwvUsercomment = Utils.findRequiredViewAsType(source, R.id.wwv_usercomment, "field 'wwvUsercomment'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topbar is taken as a plain View with no cast, so any view type under this id is accepted.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups only assign fields; none of these views gets a listener.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", VestLoadingEmptyLayout.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'ivAdd1'", ImageView.class);
    target.vest_user_logo = Utils.findRequiredViewAsType(source, R.id.vest_user_logo, "field 'vest_user_logo'", ImageView.class);
    target.vest_fans_tv = Utils.findRequiredViewAsType(source, R.id.vest_fans_tv, "field 'vest_fans_tv'", TextView.class);
    target.vest_follow_tv = Utils.findRequiredViewAsType(source, R.id.vest_follow_tv, "field 'vest_follow_tv'", TextView.class);
    target.vest_user_pics = Utils.findRequiredViewAsType(source, R.id.vest_user_pics, "field 'vest_user_pics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so a second call hits the guard and throws
    // instead of clearing twice.
    VUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 25 view fields set by the constructor, so the activity keeps no view
    // references; code that reads them afterwards sees null.
    target.banner = null;
    target.tvVoice = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.tvId = null;
    target.ivCity = null;
    target.tvCity = null;
    target.tvConcern = null;
    target.tvCalltime = null;
    target.tvDesc = null;
    target.llDesc = null;
    target.llUsercomment = null;
    target.wwvUsercomment = null;
    target.llChat = null;
    target.topbar = null;
    target.ivClose = null;
    target.ivMore = null;
    target.emptyLayout = null;
    target.bottombar = null;
    target.scrollView = null;
    target.ivAdd1 = null;
    target.vest_user_logo = null;
    target.vest_fans_tv = null;
    target.vest_follow_tv = null;
    target.vest_user_pics = null;

    // Listeners are removed through the stored views rather than the activity fields, because
    // those fields were just nulled above.
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    llUsercommentView.setOnClickListener(null);
    llUsercommentView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
