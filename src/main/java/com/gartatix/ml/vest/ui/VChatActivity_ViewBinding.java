/*
 * Binds the chat screen's views to the fields of a VChatActivity. Taps on the emoji icon, the add
 * icon and the send button go to the activity's onViewClicked. The constructor looks up each
 * required view under a root view and assigns it to the activity. It also attaches a debouncing
 * click listener to the three clickable views and keeps them in its own fields. unbind reverses
 * this: it nulls the activity's fields, detaches those listeners and drops the held views, so it
 * can succeed only once after construction.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.vest.R;
import com.lqr.emoji.EmotionLayout;

public class VChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private VChatActivity target;

  /**
   * Clickable view held only so unbind can remove its listener; the two fields below do the same
   * for the other clickable views.
   */
  private View view2131755311;

  private View view2131755858;

  private View view2131755872;

  @UiThread
  public VChatActivity_ViewBinding(VChatActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VChatActivity_ViewBinding(final VChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvChatBack = Utils.findRequiredViewAsType(source, R.id.tv_chat_back, "field 'tvChatBack'", TextView.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.rcyChat = Utils.findRequiredViewAsType(source, R.id.rcy_chat, "field 'rcyChat'", RecyclerView.class);
    // The untyped view is looked up first and cast separately so one reference can fill the
    // activity field and also be kept here for unbind; the description string names both the field
    // and the handler, for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_chat_emo, "field 'ivChatEmo' and method 'onViewClicked'");
    target.ivChatEmo = Utils.castView(view, R.id.iv_chat_emo, "field 'ivChatEmo'", ImageView.class);
    view2131755311 = view;
    // DebouncingOnClickListener ignores further taps until its queued re-enable has run, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the three listeners passes the tapped view itself, so the activity tells the
        // emoji, add and send controls apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_add, "field 'ivChatAdd' and method 'onViewClicked'");
    target.ivChatAdd = Utils.castView(view, R.id.iv_chat_add, "field 'ivChatAdd'", ImageView.class);
    view2131755858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChatInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'etChatInput'", EditText.class);
    target.rcyChatSelecte = Utils.findRequiredViewAsType(source, R.id.rcy_chat_selecte, "field 'rcyChatSelecte'", RecyclerView.class);
    target.btChatVoice = Utils.findRequiredViewAsType(source, R.id.bt_chat_voice, "field 'btChatVoice'", ChatAudioRecorderButton.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'llInputContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_send_message, "field 'btSendMessage' and method 'onViewClicked'");
    target.btSendMessage = Utils.castView(view, R.id.bt_send_message, "field 'btSendMessage'", Button.class);
    view2131755872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlChat = Utils.findRequiredViewAsType(source, R.id.srl_chat, "field 'srlChat'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VChatActivity target = this.target;
    // The first call nulled target, so a repeated call throws here instead of clearing fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatBack = null;
    target.tvChatTitle = null;
    target.rcyChat = null;
    target.ivChatEmo = null;
    target.ivChatAdd = null;
    target.etChatInput = null;
    target.rcyChatSelecte = null;
    target.btChatVoice = null;
    target.elEmotion = null;
    target.llInputContent = null;
    target.btSendMessage = null;
    target.srlChat = null;

    // Listeners are removed after the activity's fields are cleared; these held references are the
    // last ones kept here, and they are dropped right after.
    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755858.setOnClickListener(null);
    view2131755858 = null;
    view2131755872.setOnClickListener(null);
    view2131755872 = null;
  }
}
