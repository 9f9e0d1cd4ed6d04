/*
 * Robolectric tests of ChatActivity against a new local backend for each test, logged in as 10002
 * with 20 gold and chatting with 10001. setUp opens the screen and waits until the four stored
 * messages are shown. Each test then clicks views, drives the main looper and checks three things:
 * the message list, the backend's gold and the locally stored user. The tests cover paying once
 * free chats are used up, sending a gift, and voice mode followed by back.
 */
package com.gartatix.ml.chat;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.bean.ChatMessageBean;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.adapter.ChatMessageAdapter;
import com.gartatix.ml.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.ChatState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ChatActivity's own jobs (as 10002, given gold 20 on the stand-in, with 10001): gold after the free chats, gifts, the voice switch, back. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private BackendServer server;
    private ChatActivity act;

    @Before
    public void setUp() {
        // Each test gets new backend state, so gold and chat settings changed by another test do
        // not carry over.
        server = TestSupport.startServer();
        // Set before login, so the stored user copied from the backend also starts with 20 gold.
        server.store().user(10002).gold = 20;
        TestSupport.login(10002);
        act = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "10001")).setup().get();
        // The history loads asynchronously, so the test waits until the adapter holds the four
        // stored messages and fails after about five seconds.
        assertTrue(TestSupport.idleUntil(() -> messages().size() == 4));
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private List<ChatMessageBean> messages() {
        return ((ChatMessageAdapter) ((RecyclerView) act.findViewById(R.id.rcy_chat)).getAdapter()).getData();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        // Runs the tasks the click posted to the main thread; network replies still need
        // idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paysGoldOnceFreeChatsAreUsed() {
        // With one free chat, the first message is free and the second costs gold. It is set after
        // setUp, so it affects only the sends.
        server.store().area(ChatState.class).seed.freeChats = 1;
        EditText input = act.findViewById(R.id.et_chat_input);
        for (String s : new String[]{"一", "二"}) {
            input.setText(s);
            click(R.id.bt_send_message);
            // A cleared input shows the send was accepted, and waiting for it keeps the two sends
            // in order.
            assertTrue(TestSupport.idleUntil(() -> input.length() == 0));
        }
        // The 4 stored messages plus the 2 sent.
        assertEquals(6, messages().size());
        // 20 minus 10 for the second message, so one paid chat costs 10 here; the locally stored
        // user must show the same balance.
        assertEquals(10, server.store().user(10002).gold);
        assertEquals(10, UserUtils.getUserInfo().getGold());
    }

    @Test
    public void giftIsChargedAndPlayed() {
        click(R.id.iv_start_gift);
        assertTrue(TestSupport.idleUntil(() -> act.findViewById(R.id.ll_gift).getVisibility() == View.VISIBLE));
        assertEquals("x2", ((TextView) act.findViewById(R.id.tv_gift_number)).getText().toString());
        // Index 4 is the first entry after the four from history, and type 2 marks the gift
        // message.
        assertEquals(2, messages().get(4).type);
        // The gift cost 10 of the 20 gold, on the backend and locally alike.
        assertEquals(10, server.store().user(10002).gold);
        assertEquals(10, UserUtils.getUserInfo().getGold());
    }

    @Test
    public void voiceButtonSwitchesToRecordingAndBackFinishes() {
        click(R.id.iv_chat_voice);
        View record = act.findViewById(R.id.bt_chat_voice);
        assertEquals(View.VISIBLE, record.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.et_chat_input).getVisibility());
        // Granted after the switch to voice mode, which therefore works without the permission,
        // and before the press that starts recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holds the press for two seconds of looper time, which becomes the recorded length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(TestSupport.idleUntil(() -> messages().size() == 5));
        assertEquals(3, messages().get(4).type);
        // Type 3 marks a voice message, and its content is the length in seconds followed by a
        // double quote.
        assertEquals("2\"", messages().get(4).content);
        click(R.id.iv_chat_back);
        assertTrue(act.isFinishing());
    }
}
