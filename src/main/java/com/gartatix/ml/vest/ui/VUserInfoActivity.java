/*
 * Shows another user's profile in two requests. getUserInfo fills the header, and only after it
 * succeeds does visitUser return the Relation JSON with follow state, counts and comments; then
 * the content replaces the loading view. A failure at either step shows an error whose retry
 * restarts from the first request. The follow button toggles through vestConcern, whose reply is
 * also parsed as a Relation, and a tap on the voice intro streams it from the server or stops it.
 * On the signed-in user's own page, the follow button and bottom bar are hidden.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.view.VestLoadingEmptyLayout;
import com.gartatix.ml.view.WordWrapView;
import com.gartatix.ml.view.banner.UserInfoBanner;

import java.util.Collections;
import java.util.List;

/** Another user's page from the server (opening it records a visit): follow, chat, voice intro. */
public class VUserInfoActivity extends BaseActivity {

    UserInfoBanner banner;
    TextView tvVoice;
    TextView tvNickname;
    TextView tvAge;
    TextView tvId;
    ImageView ivCity;
    TextView tvCity;
    TextView tvConcern;
    TextView tvCalltime;
    TextView tvDesc;
    LinearLayout llDesc;
    LinearLayout llUsercomment;
    WordWrapView wwvUsercomment;
    LinearLayout llChat;
    View topbar;
    ImageView ivClose;
    ImageView ivMore;
    VestLoadingEmptyLayout emptyLayout;
    LinearLayout bottombar;
    NestedScrollView scrollView;
    ImageView ivAdd1;
    ImageView vest_user_logo;
    TextView vest_fans_tv;
    TextView vest_follow_tv;
    RecyclerView vest_user_pics;

    /**
     * Read from the "userId" extra, 0 when the extra is missing.
     */
    private int userId;
    /**
     * Kept as the server sends it: either a full http URL or a path relative to the base URL.
     */
    private String voiceUrl;
    /**
     * Last follow state reported by the server; a follow tap sends its negation.
     */
    private boolean isFollow;
    /**
     * Non-null while preparing or playing; playVoice uses this to decide between starting and
     * stopping.
     */
    private MediaPlayer player;

    /** My relation to this user and the comments on this user. */
    static class Relation {
        /**
         * Gson fills these by field name from the JSON keys isFollow, fansNum, followNum and
         * comments.
         */
        boolean isFollow;
        int fansNum;
        int followNum;
        List<String> comments;
    }

    /** The boolean and the two ints: meaning unknown, unused. */
    public static void start(int userId, Activity activity, boolean b, int i, int j) {
        activity.startActivity(new Intent(activity, VUserInfoActivity.class).putExtra("userId", userId));
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_user_info;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).init();
    }

    @Override
    public void initView() {
        userId = getIntent().getIntExtra("userId", 0);
        UserInfoBean me = UserUtils.getUserInfo();
        // On the user's own page, following and the chat bar make no sense, so both are hidden.
        if (me != null && me.getUserId() == userId) {
            tvConcern.setVisibility(View.GONE);
            bottombar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        emptyLayout.showLoading();
        ApiManager.getUserInfo(userId, new Callback() {
            @Override
            public void onSuccess(String result) {
                // The isFinishing checks skip view updates when the user left while the request
                // was running.
                if (!isFinishing()) {
                    showUser(GsonUtil.GsonToBean(result, UserInfoBean.class));
                    // visitUser starts only after the profile has loaded, and its reply is what
                    // shows the content, so loading stays visible until both requests succeed.
                    ApiManager.visitUser(userId, new Callback() {
                        @Override
                        public void onSuccess(String result) {
                            showRelation(result);
                            emptyLayout.showContent();
                        }
                    });
                }
            }
        });
    }

    /** Shows a failure in the empty layout, with a retry. */
    private class Callback extends SimpleCallback {
        /**
         * Both requests use this class, so a failure in either one retries from getUserInfo.
         */
        @Override
        public void onFailed(int code, String msg) {
            if (!isFinishing()) {
                emptyLayout.showError(msg, v -> initData());
            }
        }
    }

    private void showUser(UserInfoBean user) {
        // The banner gets an empty list when there is no icon, otherwise that single image.
        banner.setImages(TextUtils.isEmpty(user.getIcon()) ? Collections.emptyList() : Collections.singletonList(user.getIcon()));
        GlideUtil.loadUserHeaderImage(user.getIcon(), this, vest_user_logo);
        tvNickname.setText(user.getNickName());
        tvAge.setText(user.getAge() + "岁");
        tvId.setText("ID:" + user.getUserId());
        tvCity.setText(user.getCity());
        tvDesc.setText(user.getSignature());
        llDesc.setVisibility(TextUtils.isEmpty(user.getSignature()) ? View.GONE : View.VISIBLE);
        voiceUrl = user.getVoiceUrl();
        // For example, a 12-second intro shows 12".
        tvVoice.setText(user.getVoiceLength() + "\"");
        // Hidden when the URL is null or empty, which also removes the only tap target for
        // playVoice.
        tvVoice.setVisibility(TextUtils.isEmpty(voiceUrl) ? View.GONE : View.VISIBLE);
    }

    private void showRelation(String json) {
        // Also reached by the follow reply, which can arrive after the screen has been finished.
        if (isFinishing()) {
            return;
        }
        Relation r = GsonUtil.GsonToBean(json, Relation.class);
        isFollow = r.isFollow;
        tvConcern.setText(isFollow ? "已关注" : "关注");
        vest_fans_tv.setText("粉丝 " + r.fansNum);
        vest_follow_tv.setText("关注 " + r.followNum);
        // A null list leaves the earlier comment views and their visibility as they were; an empty
        // list clears them and hides the section.
        if (r.comments != null) {
            wwvUsercomment.removeAllViews();
            for (String c : r.comments) {
                TextView tv = new TextView(this);
                tv.setText(c);
                // setPadding takes pixels, so this spacing does not scale with screen density.
                tv.setPadding(16, 6, 16, 6);
                tv.setBackgroundColor(0xFFF2F2F2);
                wwvUsercomment.addView(tv);
            }
            llUsercomment.setVisibility(r.comments.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_voice:
                playVoice();
                break;
            case R.id.tv_concern:
                // Sends the opposite of isFollow; the reply's Relation then resets isFollow and
                // the counts, so the button shows the server's state.
                ApiManager.vestConcern(userId, !isFollow, new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showRelation(result);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }
                });
                break;
            case R.id.ll_chat:
                // The chat screen takes the user id as a string.
                VChatActivity.start(this, String.valueOf(userId));
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /** Plays the voice intro from the server; a tap while it plays stops it. */
    private void playVoice() {
        // A second tap while preparing or playing stops playback instead of starting another
        // player.
        if (player != null) {
            stopVoice();
            return;
        }
        player = new MediaPlayer();
        try {
            // A value starting with "http" is used as is; otherwise a leading slash is dropped and
            // the rest is appended to baseUrl(), e.g. "/v/a.mp3" becomes baseUrl()+"v/a.mp3".
            player.setDataSource(voiceUrl.startsWith("http") ? voiceUrl : ApiManager.baseUrl() + voiceUrl.replaceFirst("^/", ""));
            // prepareAsync keeps the network fetch off the main thread, and playback starts once
            // preparation finishes.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> stopVoice());
            player.prepareAsync();
        } catch (Exception e) {
            stopVoice();
            showToast("语音播放失败");
        }
    }

    private void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases a playing or preparing player so audio stops with the screen.
        stopVoice();
        super.onDestroy();
    }
}
