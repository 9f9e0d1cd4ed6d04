package com.gartatix.ml.im;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.ChatMessageBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.helper.HandlerManager;
import com.gartatix.ml.ui.adapter.ChatMessageAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * One chat with a peer, shared by ChatActivity and VChatActivity: the peer and the stored history
 * from the backend (older pages on pull), and sending. The backend is asked first (it counts the
 * free chats and charges gold, or refuses with NO_GOLD / NO_FREE_CHATS); an accepted message goes
 * out through NIM's message service and shows with the status the SDK reports.
 */
public class ChatSession implements SwipeRefreshLayout.OnRefreshListener {
    public static final int NO_GOLD = 30001, NO_FREE_CHATS = 30002;

    public interface Screen {
        /** peer null (with the error) when it can't be had; distance in km, -1 unknown */
        void onPeer(UserInfoBean peer, double distance, String error);

        void onRefused(int code, String msg);

        /** plays the svga asset of a sent gift; count: the gifts to this peer so far */
        void onGift(String svga, int count);
    }

    public final ChatMessageAdapter adapter = new ChatMessageAdapter();
    public String account;
    private final Activity activity;
    private final String peerId;
    private final RecyclerView list;
    private final SwipeRefreshLayout refresh;
    private final Screen screen;

    public ChatSession(Activity activity, String peerId, RecyclerView list, SwipeRefreshLayout refresh, Screen screen) {
        this.activity = activity;
        this.peerId = peerId;
        this.list = list;
        this.refresh = refresh;
        this.screen = screen;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
    }

    /** Loads the peer and the newest page of the history. */
    public void load() {
        ApiManager.getChatPeer(peerId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean peer = GsonUtil.GsonToBean(result, UserInfoBean.class);
                account = peer.getAccount();
                if (!activity.isDestroyed()) {
                    screen.onPeer(peer, JsonParser.parseString(result).getAsJsonObject().get("distance").getAsDouble(), null);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!activity.isDestroyed()) {
                    screen.onPeer(null, -1, msg);
                }
            }
        });
        history(0);
    }

    /** Pull: the page before the oldest message shown. */
    @Override
    public void onRefresh() {
        history(adapter.getData().isEmpty() ? 0 : adapter.getItem(0).id);
    }

    private void history(final int lastId) {
        ApiManager.getChatHistory(peerId, lastId, 20, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                List<ChatMessageBean> page = GsonUtil.GsonToList(result, ChatMessageBean.class);
                if (activity.isDestroyed()) {
                    return;
                }
                if (lastId == 0) {
                    adapter.setNewData(page);
                    list.scrollToPosition(page.size() - 1);
                } else {
                    adapter.getData().addAll(0, page);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter() {
                refresh.setRefreshing(false);
            }
        });
    }

    /** Sends the input's text, emptying the input once the backend takes it; an empty input sends nothing. */
    public void sendText(final EditText input) {
        String text = input.getText().toString().trim();
        if (!text.isEmpty()) {
            send(1, text, input, null, 0);
        }
    }

    public void sendVoice(float seconds, String path) {
        send(3, Math.round(seconds) + "\"", null, new File(path), (long) (seconds * 1000));
    }

    private void send(int type, String content, final EditText input, final File voice, final long ms) {
        ApiManager.sendChatMessage(peerId, type, content, new Sent() {
            @Override
            void accepted(JsonObject reply, ChatMessageBean m) {
                if (input != null) {
                    input.setText("");
                }
                deliver(m, voice, ms);
            }
        });
    }

    /** Sends the default gift (charged in gold). */
    public void sendGift() {
        ApiManager.sendChatGift(peerId, new Sent() {
            @Override
            void accepted(JsonObject reply, ChatMessageBean m) {
                screen.onGift(reply.get("svga").getAsString(), reply.get("count").getAsInt());
            }
        });
    }

    /** A send reply: keeps the gold left in the stored user and adds the accepted message, or hands on a refusal. */
    private abstract class Sent extends SimpleCallback {
        abstract void accepted(JsonObject reply, ChatMessageBean m);

        @Override
        public void onSuccess(String result) {
            JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
            UserInfoBean me = UserUtils.getUserInfo();
            if (me != null) {
                me.setGold(reply.get("gold").getAsInt());
                me.save();
            }
            if (!activity.isDestroyed()) {
                ChatMessageBean m = GsonUtil.GsonToBean(reply.get("message").toString(), ChatMessageBean.class);
                adapter.addData(m);
                list.scrollToPosition(adapter.getData().size() - 1);
                accepted(reply, m);
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            if (!activity.isDestroyed()) {
                screen.onRefused(code, msg);
            }
        }
    }

    private void deliver(final ChatMessageBean m, File voice, long ms) {
        m.status = ChatMessageBean.SENDING;
        try {
            IMMessage msg = voice != null ? MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P, voice, ms)
                    : MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, m.content);
            // The NIM cloud can't be had and nothing logs in to it, so the SDK reports the send as
            // failed ("MsgDatabase is not opened"); the list shows what it reports.
            NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    status(m, ChatMessageBean.SENT);
                }

                @Override
                public void onFailed(int code) {
                    status(m, ChatMessageBean.FAILED);
                }

                @Override
                public void onException(Throwable e) {
                    status(m, ChatMessageBean.FAILED);
                }
            });
        } catch (RuntimeException e) {
            m.status = ChatMessageBean.FAILED;
        }
        adapter.notifyDataSetChanged();
    }

    private void status(final ChatMessageBean m, final int status) {
        HandlerManager.getInstance().post(() -> {
            m.status = status;
            adapter.notifyDataSetChanged();
        });
    }

    /** Fills the "+" panel: 语音 (position 0: the hold-to-record input) and 礼物 (1). */
    public static void panel(RecyclerView rcy, BaseQuickAdapter.OnItemClickListener click) {
        BaseQuickAdapter<String, BaseViewHolder> panelAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_select, Arrays.asList("语音", "礼物")) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_chat_select, item);
            }
        };
        panelAdapter.setOnItemClickListener(click);
        rcy.setLayoutManager(new GridLayoutManager(rcy.getContext(), 4));
        rcy.setAdapter(panelAdapter);
    }

    /** Opens the panel (closes it when open) and closes the other one. */
    public static void toggle(View panel, View other) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        other.setVisibility(View.GONE);
    }

    /** Switches between the text input with its send button and the hold-to-record button. */
    public static void switchVoice(View input, View send, View record) {
        boolean voice = record.getVisibility() != View.VISIBLE;
        record.setVisibility(voice ? View.VISIBLE : View.GONE);
        input.setVisibility(voice ? View.GONE : View.VISIBLE);
        send.setVisibility(input.getVisibility());
    }

    /** "同城" in the same city, "" when unknown. */
    public static String distance(double km) {
        return km < 0 ? "" : km == 0 ? "同城" : km + "km";
    }
}
