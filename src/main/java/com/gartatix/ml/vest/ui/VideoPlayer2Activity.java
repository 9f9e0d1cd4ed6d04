/*
 * Plays a looping video for one item passed in through the start intent and shows the item's
 * cover, avatar, name, description and video-call price. From this screen the user can chat with
 * the item's owner or request a video call. start packs the item into a nested bundle that
 * initView unpacks; initView then fills the views and starts the player while a loading dialog
 * covers it. Tapping the video area switches between play and pause through onResume and onPause,
 * which also hide or show the start button. A video-call tap chains two requests, first the
 * current user's VIP flag and then the owner's state, before handing off to CallPhoneUtils.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.LoadingDialog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayer2Activity extends BaseActivity {
  @BindView(R.id.videoView)
  PLVideoTextureView mVideoView;
  @BindView(R.id.iv_pic)
  ImageView ivPic;
  @BindView(R.id.civ_header)
  CircleImageView civHeader;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.tv_chat)
  TextView tvChat;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_video)
  TextView tvVideo;
  @BindView(R.id.iv_startbtn)
  ImageView ivStartbtn;
  @BindView(R.id.fl_video)
  FrameLayout flVideo;

  /**
   * Set in initView from the intent and read later by the chat and video-call handlers.
   */
  private VideoListBean videoListBean;

  /**
   * The item travels as a Parcelable under "videoListBean" inside a Bundle stored as the extra
   * "bbb". initView reads both keys, so they must change together.
   */
  public static void start(VideoListBean videoListBean, Activity activity) {
    Intent intent = new Intent(activity, VideoPlayer2Activity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("videoListBean", videoListBean);
    intent.putExtra("bbb", bundle);
    activity.startActivity(intent);

  }

  @Override public int setLayoutId() {
    return R.layout.activity_video_player2;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override public void initView() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    showLoadingDialog("加载中");

    // Requires a launch through start: without the "bbb" extra, getBundleExtra returns null and
    // this line throws.
    videoListBean = getIntent().getBundleExtra("bbb").getParcelable("videoListBean");

    Glide.with(this).load(videoListBean.getCoverUrl()).centerCrop().dontAnimate().into(ivPic);
    GlideUtil.loadUserHeaderImage(videoListBean.getIcon(), this, civHeader);
    tvName.setText(videoListBean.getNickName());
    tvDesc.setText(videoListBean.getDescribe());
    // Builds the button label around the price; a price of 20 gives "视频通话（20金币/分钟）".
    tvVideo.setText("视频通话（" + videoListBean.getVideoPrice() + "金币/分钟）");

    initVideoPlayer(mVideoView, videoListBean.getVidUrl());
    // The cover image and loading dialog stay up until the player reports
    // MEDIA_INFO_AUDIO_RENDERING_START. The dialog is cancelable, so the user can still dismiss it.
    mVideoView.setOnInfoListener(new PLOnInfoListener() {
      @Override public void onInfo(int what, int extra) {
        if (what == MEDIA_INFO_AUDIO_RENDERING_START) {
          ivPic.setVisibility(View.GONE);
          dismissLoadingDialog();
        }
      }
    });
    flVideo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mVideoView != null) {
          // ivStartbtn's visibility doubles as the play state: GONE means the video is playing, so
          // a tap pauses it, and any other visibility makes a tap resume it.
          if (ivStartbtn.getVisibility() == View.GONE) {
            onPause();
          } else {
            onResume();
          }
        }
      }
    });
  }

  @Override public void initData() {

  }
  //显示加载框
  @Override public void showLoadingDialog(String content) {
    // Returns early for an activity that is already finishing, so no dialog is opened for it.
    if (isFinishing()) {
      return;
    }
    // The dialog is created once and then reused, so content only takes effect on creation. A
    // later call with new text shows the old text until dismissLoadingDialog drops the instance; a
    // repeat call while the dialog is showing does nothing.
    if (mLoadingDialog == null) {
      mLoadingDialog = LoadingDialog.createLoadingDialog(this, content);
    }
    if (mLoadingDialog.isShowing()) {
      return;
    }
    mLoadingDialog.setCancelable(true);
    mLoadingDialog.setCanceledOnTouchOutside(false);
    mLoadingDialog.show();
  }

  @Override public void dismissLoadingDialog() {
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      // Dropping the instance after cancel makes the next showLoadingDialog build a fresh dialog
      // with its own text.
      mLoadingDialog.cancel();
      mLoadingDialog = null;
    }
  }
  @Override
  protected void onResume() {
      super.onResume();
      if(mVideoView!=null){
          // Hiding the start button here is what the flVideo tap handler reads as the playing
          // state.
          mVideoView.start();
          ivStartbtn.setVisibility(View.GONE);
      }
  }

  @Override
  protected void onPause() {
      super.onPause();
      if(mVideoView!=null){
          mVideoView.pause();
          ivStartbtn.setVisibility(View.VISIBLE);
      }
  }

  @Override
  protected void onDestroy() {
      // The dialog is closed and playback stopped before super.onDestroy runs.
      dismissLoadingDialog();
      if (mVideoView != null) {
              mVideoView.stopPlayback();
      }
      // after the stop: super's unbind clears mVideoView
      super.onDestroy();

  }
  @OnClick({R.id.iv_close, R.id.tv_chat, R.id.tv_video,R.id.civ_header})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        finish();
        break;
      case R.id.tv_chat:
        // The owner's id is passed to ChatActivity as text under the extra "userId".
        String user_id = videoListBean.getUserId()+"";
        if (TextUtils.isEmpty(user_id))return;
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", user_id);
        startActivity(intent);
        break;
      case R.id.tv_video:
        getIsVip();
        break;
    }
  }

  public void getIsVip(){
    // Queries the signed-in user, not the video's owner. Only an isVip of 1 moves on to the
    // owner's state; any other value ends the chain silently, and a failed request is only logged.
    ApiManager.getUserInfo(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
      @Override public void onBefore() {

      }

      @Override public void onSuccess(String response) {
        UserInfoBean userInfo  = GsonUtil.GsonToBean(response, UserInfoBean.class);
        if (userInfo.getIsVip() == 1){
          getState(String.valueOf(videoListBean.getUserId()));
        }
      }

      @Override public void onFailed(int errorNo, String strMsg) {
        Log.e(strMsg);
      }

      @Override public void onAfter() {

      }
    });
  }
  //获取主播状态
  private void getState(String userId) {
    ApiManager.getUserState(userId, new SimpleCallback() {


      @Override
      public void onBefore() {
      }

      @Override
      public void onSuccess(String response) {
        try{
          JSONObject jsonObject= new JSONObject(response);
          // Both receiveVideo and lineStatus must be present, or nothing happens. A response that
          // cannot be parsed, or whose fields have the wrong type, is printed and dropped.
          if (jsonObject.has("receiveVideo")&&jsonObject.has("lineStatus")) {
            // read only to fail when the field is missing
            jsonObject.getBoolean("receiveCall");
            boolean receiveVideo = jsonObject.getBoolean("receiveVideo");
            int lineStatus = jsonObject.getInt("lineStatus");
            // Only an owner who accepts video and has lineStatus 1 is called directly by id; every
            // other case passes null to video.
            if (receiveVideo&&lineStatus==1){
              //主播接收视频且空闲
              video(userId);
            }else {
              video(null);
            }
          }
        }catch (JSONException e){
          e.printStackTrace();
        }
      }

      @Override
      public void onFailed(int errorNo, String strMsg) {
      }

      @Override
      public void onAfter() {
      }


    });

  }
  //视频通话
  public void video( String userId) {
    // Both branches first call setCallVoice(false) on the shared CallPhoneUtils instance. An id
    // that TextUtil.isNull rejects goes to getUserCall; any other id goes to getUserInfo for that
    // user.
    if(TextUtil.isNull(userId)) {
      CallPhoneUtils mCallPhoneUtils = CallPhoneUtils.Instance();
      mCallPhoneUtils.setCallVoice(false);
      mCallPhoneUtils.getUserCall(this);
    }else{
      CallPhoneUtils mCallPhoneUtils = CallPhoneUtils.Instance();
      mCallPhoneUtils.setCallVoice(false);
      mCallPhoneUtils.getUserInfo(userId, this);
    }
  }
  private void initVideoPlayer(PLVideoTextureView videoView, String videoPath) {
    videoView.setAVOptions(createAVOptions());
    videoView.setDisplayOrientation(1);
    videoView.setLooping(true);
    // With an empty path the player is configured but never started, so the info listener set in
    // initView never hides the cover or dismisses the dialog.
    if (!TextUtils.isEmpty(videoPath)) {
      videoView.setVideoPath(videoPath);
      videoView.start();
    }
  }

  public AVOptions createAVOptions() {
    AVOptions options = new AVOptions();
    // Each option is set as an integer under a string key read by the player library; the timeout
    // is 10 * 1000 = 10000.
    options.setInteger("timeout", 10 * 1000);
    options.setInteger("live-streaming", 0);
    options.setInteger("mediacodec", 0);
    options.setInteger("prefer-format", 2);
    options.setInteger("log-level", 0);
    return options;
  }
}
