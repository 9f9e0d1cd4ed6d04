/*
 * A chat screen that leaves loading, sending and gifting to a ChatSession built in initView and
 * reacts to that session's callbacks as its Screen. onPeer fills the header or shows a retry,
 * onRefused shows a toast and, for two codes, a hint dialog, and onGift plays a one-shot SVGA
 * animation over the chat. onViewClicked sends the input bar's taps to the session or to
 * ChatSession's static helpers.
 */
package com.gartatix.ml.ui.activity;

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

import com.dd.ShadowLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.im.ChatSession;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.ChatFreeNumberHintFragment;
import com.gartatix.ml.ui.fragment.ChatMoneyHintFragment;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.lqr.emoji.EmotionLayout;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/** Chat with the user of the String extra "userId" (see ChatSession). */
public class ChatActivity extends BaseActivity implements ChatSession.Screen {

    ImageView giftContentIV;
    TextView tvChatTitle;
    RecyclerView rcyChat;
    ImageView ivChatVoice;
    ImageView ivChatEmo;
    ImageView ivChatAdd;
    EditText etChatInput;
    RecyclerView rcyChatSelecte;
    ChatAudioRecorderButton btChatVoice;
    EmotionLayout elEmotion;
    LinearLayout llInputContent;
    Button btSendMessage;
    SwipeRefreshLayout srlChat;
    FrameLayout flPillowTalk;
    Chronometer chronometer;
    ChatAudioRecorderButton btChatRecord;
    RecyclerView rcyMessage;
    CircleImageView ivUserIcon;
    TextView tvUserName;
    LinearLayout llMessage;
    RecyclerView rcyRevert;
    FrameLayout flRevert;
    LinearLayout llInputPool;
    TextView tvLine;
    SVGAImageView ivGift;
    TextView tvGiftNumber;
    FrameLayout llGift;
    Chronometer cmGift;
    ImageView iv_host_level;
    RecyclerView recy_dt;
    TextView tv_city;
    TextView tv_down_or_up_str;
    TextView tv_down_or_up;
    View ll_up_or_down;
    TextView tv_line_info;
    LoadingEmptyLayout loading_tr;
    ShadowLayout mShadow;
    TextView distanceTv;
    SVGAImageView luckSVG;

    /**
     * Created in initView, so initData and every callback below can use it.
     */
    ChatSession session;

    @Override
    public int setLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        // Takes the String extra "userId" and the chat list and refresh views, and passes this
        // activity as the Screen for its callbacks.
        session = new ChatSession(this, getIntent().getStringExtra("userId"), rcyChat, srlChat, this);
        elEmotion.attachEditText(etChatInput);
        // Panel row 0 switches to voice input; every other row sends a gift.
        ChatSession.panel(rcyChatSelecte, (adapter, view, position) -> {
            if (position == 0) {
                ChatSession.switchVoice(etChatInput, btSendMessage, btChatVoice);
            } else {
                session.sendGift();
            }
        });
        // A finished recording goes straight to the session to be sent.
        btChatVoice.setAudioFinishRecorderListener(session::sendVoice);
        // Only onFinished does anything: it hides the gift overlay when the animation ends.
        ivGift.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                llGift.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        // The loading state stays until onPeer shows content or an error.
        loading_tr.showLoading();
    }

    @Override
    public void initData() {
        session.load();
    }

    @Override
    public void onPeer(UserInfoBean peer, double distance, String error) {
        // A null peer means the load failed: the error view's retry shows the loading state again
        // and reloads.
        if (peer == null) {
            loading_tr.showError(error, v -> {
                loading_tr.showLoading();
                session.load();
            });
            return;
        }
        loading_tr.showContent();
        tvChatTitle.setText(peer.getNickName());
        tvUserName.setText(peer.getNickName());
        GlideUtil.loadUserHeaderImage(peer.getIcon(), this, ivUserIcon);
        iv_host_level.setImageLevel(peer.getLevel());
        tv_city.setText(peer.getCity());
        // ChatSession.distance turns the raw distance into the text shown.
        distanceTv.setText(ChatSession.distance(distance));
    }

    @Override
    public void onRefused(int code, String msg) {
        showToast(msg);
        // NO_GOLD opens the money hint and NO_FREE_CHATS the free-chat hint; any other code shows
        // only the toast.
        if (code == ChatSession.NO_GOLD) {
            FragmentUtils.showStart(new ChatMoneyHintFragment(), getSupportFragmentManager());
        } else if (code == ChatSession.NO_FREE_CHATS) {
            FragmentUtils.showStart(new ChatFreeNumberHintFragment(), getSupportFragmentManager());
        }
    }

    @Override
    public void onGift(String svga, int count) {
        // The overlay and count show at once, and the animation starts when decoding completes.
        // For example, a count of 3 shows "x3".
        llGift.setVisibility(View.VISIBLE);
        tvGiftNumber.setText("x" + count);
        new SVGAParser(this).decodeFromAssets(svga, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Decoding may finish after the views are gone, so it checks first. With loops set
                // to 1, onFinished hides the overlay after one run.
                if (ivGift != null) {
                    ivGift.setVideoItem(videoItem);
                    ivGift.setLoops(1);
                    ivGift.startAnimation();
                }
            }

            @Override
            public void onError() {
                // A decode error hides the overlay that was already shown.
                if (llGift != null) {
                    llGift.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Dispatches the input bar's clicks by view id; ids not listed are ignored.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_voice:
                ChatSession.switchVoice(etChatInput, btSendMessage, btChatVoice);
                break;
            case R.id.iv_chat_emo:
                // The emoji panel and the extras panel are toggled as a pair, with the other panel
                // passed in each call.
                ChatSession.toggle(elEmotion, rcyChatSelecte);
                break;
            case R.id.iv_chat_add:
                ChatSession.toggle(rcyChatSelecte, elEmotion);
                break;
            case R.id.bt_send_message:
                session.sendText(etChatInput);
                break;
            case R.id.chat_voice_img:
                // A call can start only once the session has an account; before that, the tap does
                // nothing.
                if (session.account != null) {
                    VAChatActivity.outgoingMateCall(this, session.account);
                }
                break;
            case R.id.chat_prompt_close:
                mShadow.setVisibility(View.GONE);
                break;
            case R.id.iv_chat_back:
                finish();
                break;
            case R.id.iv_start_gift:
                session.sendGift();
                break;
        }
    }
}
