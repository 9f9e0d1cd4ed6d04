/*
 * Renders a vest-face chat whose message list, loading and sending are handled by a ChatSession.
 * initView builds the session from the "userId" extra, passing this activity both as host and as
 * the ChatSession.Screen callback, then wires the back button, emoji layout, extra panel and voice
 * button. initData starts the session's load. The callbacks fill the title from the peer's
 * nickname and show errors, refusals and sent gifts as toasts.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.im.ChatSession;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.vest.R;
import com.lqr.emoji.EmotionLayout;

/** The vest face's chat with the user of the String extra "userId" (see ChatSession); refusals show as toasts. */
public class VChatActivity extends BaseActivity implements ChatSession.Screen {

    TextView tvChatBack;
    TextView tvChatTitle;
    RecyclerView rcyChat;
    ImageView ivChatEmo;
    ImageView ivChatAdd;
    EditText etChatInput;
    RecyclerView rcyChatSelecte;
    ChatAudioRecorderButton btChatVoice;
    EmotionLayout elEmotion;
    LinearLayout llInputContent;
    Button btSendMessage;
    SwipeRefreshLayout srlChat;

    ChatSession session;

    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, VChatActivity.class).putExtra("userId", userId));
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_chat;
    }

    @Override
    public void initView() {
        // The session must exist before the listeners below, because the voice callback and panel
        // clicks call into it.
        session = new ChatSession(this, getIntent().getStringExtra("userId"), rcyChat, srlChat, this);
        tvChatBack.setOnClickListener(v -> finish());
        elEmotion.attachEditText(etChatInput);
        // In the extra panel, item 0 switches between text and voice input, and every other item
        // sends a gift.
        ChatSession.panel(rcyChatSelecte, (adapter, view, position) -> {
            if (position == 0) {
                ChatSession.switchVoice(etChatInput, btSendMessage, btChatVoice);
            } else {
                session.sendGift();
            }
        });
        btChatVoice.setAudioFinishRecorderListener(session::sendVoice);
    }

    @Override
    public void initData() {
        session.load();
    }

    @Override
    public void onPeer(UserInfoBean peer, double distance, String error) {
        // A null peer shows the error text and leaves the title unchanged. distance is not used on
        // this screen.
        if (peer == null) {
            showToast(error);
        } else {
            tvChatTitle.setText(peer.getNickName());
        }
    }

    @Override
    public void onRefused(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onGift(String svga, int count) {
        // Only the count is shown, and svga is not used here.
        showToast("已送出礼物 x" + count);
    }

    /**
     * The emoji and add buttons pass their two panels to ChatSession.toggle in opposite order.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_emo:
                ChatSession.toggle(elEmotion, rcyChatSelecte);
                break;
            case R.id.iv_chat_add:
                ChatSession.toggle(rcyChatSelecte, elEmotion);
                break;
            case R.id.bt_send_message:
                session.sendText(etChatInput);
                break;
        }
    }
}
