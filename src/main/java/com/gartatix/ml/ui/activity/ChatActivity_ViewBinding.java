/*
 * Wires ChatActivity's layout into its fields and click handling. The two-argument constructor
 * looks up each required view by ID in the source tree and assigns it to the matching ChatActivity
 * field. For twelve clickable views it also installs a debounced listener that forwards to
 * target.onViewClicked. Those twelve views are kept in this object's own fields so unbind can
 * detach their listeners later. The constructor must run on the UI thread after the activity's
 * content view exists, and unbind may be called only once, since a second call throws.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.lqr.emoji.EmotionLayout;
import com.opensource.svgaplayer.SVGAImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads and clears it, and a null here is how a repeated unbind is
   * detected.
   */
  private ChatActivity target;

  /**
   * Each of these view fields holds a view that received a click listener. Several of them, such
   * as the one for chat_voice_img, have no ChatActivity field, so this is the only reference
   * unbind can use to remove their listeners.
   */
  private View viewIvChatVoice;

  private View viewIvChatEmo;

  private View viewIvChatAdd;

  private View viewBtSendMessage;

  private View viewChatVoiceImg;

  private View viewChatWlookImg;

  private View viewChatQlookImg;

  private View viewChatPromptClose;

  private View viewIvChatBack;

  private View viewIvOtherMore;

  private View viewTvRevert;

  private View viewIvStartGift;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Binds against the window's decor view, so lookups cover the whole window. The activity must
    // already have set its content view, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView calls throw when the ID is absent from source, and the quoted
    // field name goes into the error message. A layout missing any of these IDs therefore fails
    // here, during binding, instead of leaving a null field to fail later.
    target.giftContentIV = Utils.findRequiredViewAsType(source, R.id.gift_contend_img, "field 'giftContentIV'", ImageView.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.rcyChat = Utils.findRequiredViewAsType(source, R.id.rcy_chat, "field 'rcyChat'", RecyclerView.class);
    // For views that are both a field and a click target, the lookup and the cast are split. The
    // untyped View is kept for the listener, and the cast result goes to the field; castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_chat_voice, "field 'ivChatVoice' and method 'onViewClicked'");
    target.ivChatVoice = Utils.castView(view, R.id.iv_chat_voice, "field 'ivChatVoice'", ImageView.class);
    viewIvChatVoice = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so rapid
    // taps reach onViewClicked once. All twelve listeners call the same method, so onViewClicked
    // must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_emo, "field 'ivChatEmo' and method 'onViewClicked'");
    target.ivChatEmo = Utils.castView(view, R.id.iv_chat_emo, "field 'ivChatEmo'", ImageView.class);
    viewIvChatEmo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_add, "field 'ivChatAdd' and method 'onViewClicked'");
    target.ivChatAdd = Utils.castView(view, R.id.iv_chat_add, "field 'ivChatAdd'", ImageView.class);
    viewIvChatAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etChatInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'etChatInput'", EditText.class);
    target.rcyChatSelecte = Utils.findRequiredViewAsType(source, R.id.rcy_chat_selecte, "field 'rcyChatSelecte'", RecyclerView.class);
    target.btChatVoice = Utils.findRequiredViewAsType(source, R.id.bt_chat_voice, "field 'btChatVoice'", ChatAudioRecorderButton.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'llInputContent'", LinearLayout.class);
    // The send button follows the same split-lookup pattern, but the cast is to Button, so the
    // layout must declare a Button subclass under bt_send_message.
    view = Utils.findRequiredView(source, R.id.bt_send_message, "field 'btSendMessage' and method 'onViewClicked'");
    target.btSendMessage = Utils.castView(view, R.id.bt_send_message, "field 'btSendMessage'", Button.class);
    viewBtSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srlChat = Utils.findRequiredViewAsType(source, R.id.srl_chat, "field 'srlChat'", SwipeRefreshLayout.class);
    target.flPillowTalk = Utils.findRequiredViewAsType(source, R.id.fl_pillow_talk, "field 'flPillowTalk'", FrameLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.btChatRecord = Utils.findRequiredViewAsType(source, R.id.bt_chat_record, "field 'btChatRecord'", ChatAudioRecorderButton.class);
    target.rcyMessage = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'rcyMessage'", RecyclerView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.rcyRevert = Utils.findRequiredViewAsType(source, R.id.rcy_revert, "field 'rcyRevert'", RecyclerView.class);
    target.flRevert = Utils.findRequiredViewAsType(source, R.id.fl_revert, "field 'flRevert'", FrameLayout.class);
    target.llInputPool = Utils.findRequiredViewAsType(source, R.id.ll_input_pool, "field 'llInputPool'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", SVGAImageView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", TextView.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", FrameLayout.class);
    target.cmGift = Utils.findRequiredViewAsType(source, R.id.cm_gift, "field 'cmGift'", Chronometer.class);
    target.iv_host_level = Utils.findRequiredViewAsType(source, R.id.iv_host_level, "field 'iv_host_level'", ImageView.class);
    target.recy_dt = Utils.findRequiredViewAsType(source, R.id.recy_dt, "field 'recy_dt'", RecyclerView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_down_or_up_str = Utils.findRequiredViewAsType(source, R.id.tv_down_or_up_str, "field 'tv_down_or_up_str'", TextView.class);
    target.tv_down_or_up = Utils.findRequiredViewAsType(source, R.id.tv_down_or_up, "field 'tv_down_or_up'", TextView.class);
    // Bound with findRequiredView and no cast, so the field receives a plain View and any layout
    // type is accepted for ll_up_or_down.
    target.ll_up_or_down = Utils.findRequiredView(source, R.id.ll_up_or_down, "field 'll_up_or_down'");
    target.tv_line_info = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'tv_line_info'", TextView.class);
    target.loading_tr = Utils.findRequiredViewAsType(source, R.id.loading_tr, "field 'loading_tr'", LoadingEmptyLayout.class);
    target.mShadow = Utils.findRequiredViewAsType(source, R.id.chat_shadow_container, "field 'mShadow'", ShadowLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.chat_distance_tv, "field 'distanceTv'", TextView.class);
    target.luckSVG = Utils.findRequiredViewAsType(source, R.id.chat_luck_svg, "field 'luckSVG'", SVGAImageView.class);
    // From here to the end of the constructor, views are click targets only. No activity field
    // receives them, so the binding's own fields are their only remaining reference.
    view = Utils.findRequiredView(source, R.id.chat_voice_img, "method 'onViewClicked'");
    viewChatVoiceImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_wlook_img, "method 'onViewClicked'");
    viewChatWlookImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_qlook_img, "method 'onViewClicked'");
    viewChatQlookImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_prompt_close, "method 'onViewClicked'");
    viewChatPromptClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_back, "method 'onViewClicked'");
    viewIvChatBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_more, "method 'onViewClicked'");
    viewIvOtherMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revert, "method 'onViewClicked'");
    viewTvRevert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_gift, "method 'onViewClicked'");
    viewIvStartGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything. A second call then
    // hits the exception instead of clearing fields again.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree. Code in
    // ChatActivity that runs after unbind will find these fields null.
    target.giftContentIV = null;
    target.tvChatTitle = null;
    target.rcyChat = null;
    target.ivChatVoice = null;
    target.ivChatEmo = null;
    target.ivChatAdd = null;
    target.etChatInput = null;
    target.rcyChatSelecte = null;
    target.btChatVoice = null;
    target.elEmotion = null;
    target.llInputContent = null;
    target.btSendMessage = null;
    target.srlChat = null;
    target.flPillowTalk = null;
    target.chronometer = null;
    target.btChatRecord = null;
    target.rcyMessage = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.llMessage = null;
    target.rcyRevert = null;
    target.flRevert = null;
    target.llInputPool = null;
    target.tvLine = null;
    target.ivGift = null;
    target.tvGiftNumber = null;
    target.llGift = null;
    target.cmGift = null;
    target.iv_host_level = null;
    target.recy_dt = null;
    target.tv_city = null;
    target.tv_down_or_up_str = null;
    target.tv_down_or_up = null;
    target.ll_up_or_down = null;
    target.tv_line_info = null;
    target.loading_tr = null;
    target.mShadow = null;
    target.distanceTv = null;
    target.luckSVG = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable. Each reference is nulled after its listener is removed, so
    // every view is released in the same step.
    viewIvChatVoice.setOnClickListener(null);
    viewIvChatVoice = null;
    viewIvChatEmo.setOnClickListener(null);
    viewIvChatEmo = null;
    viewIvChatAdd.setOnClickListener(null);
    viewIvChatAdd = null;
    viewBtSendMessage.setOnClickListener(null);
    viewBtSendMessage = null;
    viewChatVoiceImg.setOnClickListener(null);
    viewChatVoiceImg = null;
    viewChatWlookImg.setOnClickListener(null);
    viewChatWlookImg = null;
    viewChatQlookImg.setOnClickListener(null);
    viewChatQlookImg = null;
    viewChatPromptClose.setOnClickListener(null);
    viewChatPromptClose = null;
    viewIvChatBack.setOnClickListener(null);
    viewIvChatBack = null;
    viewIvOtherMore.setOnClickListener(null);
    viewIvOtherMore = null;
    viewTvRevert.setOnClickListener(null);
    viewTvRevert = null;
    viewIvStartGift.setOnClickListener(null);
    viewIvStartGift = null;
  }
}
