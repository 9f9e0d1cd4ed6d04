/*
 * Robolectric tests of the chat screen that both app faces share, run mostly on ChatActivity and
 * once on VChatActivity, against a new local backend for each test. setUp starts the backend,
 * gives 10002 twenty gold and logs in. Each test opens a face with open, which waits until
 * messages and the peer's name have loaded, then acts through the helpers below. Assertions
 * compare the shown list, the backend's ChatState seed and used record, and toasts or hint
 * fragments.
 */
package com.gartatix.ml.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.bean.ChatMessageBean;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.adapter.ChatMessageAdapter;
import com.gartatix.ml.vest.ui.VChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.ChatState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat jobs of the session both faces share, on ChatActivity, and the vest face's own screen
 * (VChatActivity); logged in as 10002 (阿杰, given gold 20 on the stand-in), chatting with 10001 (小雨).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFacesTest {
    private BackendServer server;
    /**
     * The backend's chat area; tests change its seed before open to shape the history and the
     * free-chat counts.
     */
    private ChatState chat;
    private Activity act;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        chat = server.store().area(ChatState.class);
        server.store().user(10002).gold = 20;
        TestSupport.login(10002);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private void open() {
        open(ChatActivity.class);
    }

    private void open(Class<? extends Activity> face) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), face).putExtra("userId", "10001");
        // setup takes the activity through create, start and resume, so its loading requests have
        // already been sent when this returns.
        act = Robolectric.buildActivity(face, i).setup().get();
        // The history and the title both arrive asynchronously, so open waits for both.
        assertTrue(TestSupport.idleUntil(() -> !messages().isEmpty() && text(R.id.tv_chat_title).length() > 0));
    }

    /**
     * Generic so callers get the view type they assign to without a cast.
     */
    private <V extends View> V view(int id) {
        return act.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private List<ChatMessageBean> messages() {
        return ((ChatMessageAdapter) ((RecyclerView) view(R.id.rcy_chat)).getAdapter()).getData();
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String s) {
        ((EditText) view(R.id.et_chat_input)).setText(s);
        // Every send in these tests goes through typing into the input and clicking the send
        // button.
        click(R.id.bt_send_message);
    }

    @Test
    public void showsPeerAndStoredHistory() {
        open();
        assertEquals("小雨", text(R.id.tv_chat_title));
        // The seed holds six stored messages, of which this conversation shows four.
        assertEquals(4, messages().size());
        assertEquals("你好呀，在吗？", messages().get(0).content);
        assertEquals("玫瑰", messages().get(3).content);
        assertEquals("小雨", text(R.id.tv_user_name));
        assertTrue(((android.widget.ImageView) view(R.id.iv_user_icon)).getDrawable() != null);
        assertEquals("北京", text(R.id.tv_city));
        // The distance is compared as displayed text, with one decimal place and a km suffix.
        assertEquals("1066.7km", text(R.id.chat_distance_tv));
        // Checks the level set on the host-level icon's drawable, here 3.
        assertEquals(3, ((android.widget.ImageView) view(R.id.iv_host_level)).getDrawable().getLevel());
    }

    @Test
    public void vestChatShowsPeerHistoryAndSends() {
        open(VChatActivity.class);
        assertEquals("小雨", text(R.id.tv_chat_title));
        assertEquals(4, messages().size());
        type("周末见");
        assertTrue(TestSupport.idleUntil(() -> messages().size() == 5 && text(R.id.et_chat_input).isEmpty()));
        // The sent message is stored as the seventh entry, after the six seeded ones.
        assertEquals("周末见", chat.seed.messages.get(6).content);
    }

    @Test
    public void sendEmptiesInputAndAddsMessage() {
        open();
        type("周末见");
        assertTrue(TestSupport.idleUntil(() -> text(R.id.et_chat_input).isEmpty()));
        ChatMessageBean m = messages().get(4);
        assertEquals("周末见", m.content);
        // The message reaches the backend even though the later delivery status turns out failed.
        assertEquals("周末见", chat.seed.messages.get(6).content);
        // no NIM login (the cloud can't be had): the SDK reports the send as failed
        assertTrue(TestSupport.idleUntil(() -> m.status == ChatMessageBean.FAILED));
    }

    @Test
    public void emptyInputSendsNothing() {
        open();
        // Whitespace-only input adds nothing, so only "好" is sent: the list goes from 4 to 5 and
        // the backend's messages from 6 to 7.
        type("   ");
        type("好");
        assertTrue(TestSupport.idleUntil(() -> text(R.id.et_chat_input).isEmpty()));
        assertEquals(5, messages().size());
        assertEquals(7, chat.seed.messages.size());
    }

    @Test
    public void refusedWithoutFreeChatsAndGold() {
        // With no free chats, no VIP free chats and no gold, the first send is refused as out of
        // free chats.
        chat.seed.freeChats = 0;
        chat.seed.vipFreeChats = 0;
        server.store().user(10002).gold = 0;
        open();
        type("在吗");
        assertTrue(TestSupport.idleUntil(() -> "今日免费聊天次数已用完".equals(ShadowToast.getTextOfLatestToast())));
        hintShown("ChatFreeNumberHintFragment");
        // Changed on the backend only, between the two sends; the second refusal is then for
        // missing gold.
        server.store().user(10002).isVip = 1;
        // Sends again the text still in the input, since a refused send leaves it there.
        click(R.id.bt_send_message);
        assertTrue(TestSupport.idleUntil(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast())));
        hintShown("ChatMoneyHintFragment");
        // A refused send leaves the input text, the shown list and the stored messages unchanged,
        // and records no use.
        assertEquals("在吗", text(R.id.et_chat_input));
        assertEquals(4, messages().size());
        assertEquals(6, chat.seed.messages.size());
        assertTrue(chat.used.isEmpty());
    }

    /** The main face opens the hint dialog for the refusal. */
    private void hintShown(String tag) {
        // Waits about 100 ms so the hint fragment's transaction can run after the toast.
        TestSupport.idleFor(100);
        // The cast is needed because act is held as a plain Activity.
        assertTrue(((android.support.v4.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag(tag) != null);
    }

    @Test
    public void emojiAndAddPanelsToggle() {
        open();
        click(R.id.iv_chat_emo);
        assertEquals(View.VISIBLE, view(R.id.elEmotion).getVisibility());
        // Opening the add panel closes the emoji panel, and a second click closes the add panel.
        click(R.id.iv_chat_add);
        assertEquals(View.GONE, view(R.id.elEmotion).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rcy_chat_selecte).getVisibility());
        click(R.id.iv_chat_add);
        assertEquals(View.GONE, view(R.id.rcy_chat_selecte).getVisibility());
    }

    @Test
    public void pullLoadsOlderPage() throws Exception {
        // Adds 25 messages from 10001 to 10002 after the six seeded ones, with ids 7 to 31.
        for (int i = 0; i < 25; i++) {
            ChatState.Msg m = new ChatState.Msg();
            m.id = 7 + i;
            m.fromId = 10001;
            m.toId = 10002;
            m.type = 1;
            m.content = "m" + i;
            chat.seed.messages.add(m);
        }
        open();
        // The first load shows only the newest page: 20 of the 29 messages in this conversation,
        // the 4 shown before plus the 25 added.
        assertEquals(20, messages().size());
        // There is no public way to trigger the pull, so the listener is read from
        // SwipeRefreshLayout's private field and called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(view(R.id.srl_chat))).onRefresh();
        // The older page brings in the remaining 9, for 29 in all.
        assertTrue(TestSupport.idleUntil(() -> messages().size() == 29));
        // Older messages are placed in front: the oldest, id 1, comes first, and the last one
        // added, m24, stays last.
        assertEquals(1, messages().get(0).id);
        assertEquals("m24", messages().get(28).content);
    }
}
