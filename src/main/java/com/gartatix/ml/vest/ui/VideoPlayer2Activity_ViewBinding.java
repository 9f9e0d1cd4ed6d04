/*
 * Wires VideoPlayer2Activity's views into its fields and sends clicks on the avatar, chat button,
 * close icon and video-call button to its onViewClicked. The constructor finds every id under a
 * root view and casts each to its field's type. It keeps the four clickable views so unbind can
 * detach their listeners. unbind nulls the activity's fields, removes those listeners and throws
 * if it is called a second time.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.CircleImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayer2Activity_ViewBinding implements Unbinder {
  private VideoPlayer2Activity target;

  private View civHeaderView;
  private View tvChatView;
  private View ivCloseView;
  private View tvVideoView;

  @UiThread
  public VideoPlayer2Activity_ViewBinding(VideoPlayer2Activity target) {
    // Searches the whole window, through its decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayer2Activity_ViewBinding(final VideoPlayer2Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException quoting the description
    // string, so every bound view must exist in the activity's layout.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    civHeaderView = view;
    // The debouncing listener ignores clicks until the main thread has handled the current one.
    // All four listeners share onViewClicked, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivStartbtn and flVideo get no listener here; the activity changes the button's visibility
    // and sets flVideo's click handler itself.
    target.ivStartbtn = Utils.findRequiredViewAsType(source, R.id.iv_startbtn, "field 'ivStartbtn'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayer2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later call fail at the guard above.
    this.target = null;

    // Once this runs, the activity's view fields are null, so any later use of them must check for
    // null.
    target.mVideoView = null;
    target.ivPic = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvChat = null;
    target.ivClose = null;
    target.tvVideo = null;
    target.ivStartbtn = null;
    target.flVideo = null;

    // Listeners are detached through the stored views because the activity's fields are already
    // null.
    civHeaderView.setOnClickListener(null);
    civHeaderView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
