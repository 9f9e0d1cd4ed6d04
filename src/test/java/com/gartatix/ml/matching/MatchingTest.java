/*
 * Exercises AffinityMateFragment's matching flow hosted in a bare AppCompatActivity: start,
 * cancel, the gold charge once free cards run out, the calling view with the mate's signature and
 * tags, and the hand-off to voice or video calls. Tests read and seed the server's MatchState st
 * directly, using lastMatch for who was matched and cardsUsed and cards for free-card accounting.
 * A test calls match(), then advances the main looper three seconds for the delayed move to the
 * calling view, then calls establish() to fire the fragment's call observer by reflection.
 */
package com.gartatix.ml.matching;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.ui.fragment.BuyGoldFragment;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.fragment.AffinityMateFragment;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;
import backend.MatchState;
import backend.User;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The matching tab (AffinityMateFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchingTest {
    private BackendServer server;
    /**
     * The store's match area: tests read results from it and also seed it, as with cardsUsed.
     */
    private MatchState st;
    /**
     * Plain host activity; the fragment is added into android.R.id.content.
     */
    private AppCompatActivity host;
    private AffinityMateFragment f;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        st = server.store().area(MatchState.class);
        // Cleared in setUp, before the login in open(), so no sticky event from an earlier test
        // leaks in.
        EventBus.getDefault().removeAllStickyEvents();
        // Every user's icon points at the app's own launcher mipmap, so avatar loading resolves
        // locally and ends in a BitmapDrawable the tests can check.
        for (User u : server.store().users.values()) u.icon = "android.resource://com.gartatix.ml/" + R.mipmap.ic_launcher;
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private void open(int userId) {
        // Login happens first so the fragment already has a user when it is created.
        TestSupport.login(userId);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        f = new AffinityMateFragment();
        // commitNow attaches synchronously, so f.getView() is usable as soon as open() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
    }

    private View v(int id) {
        // Searches the fragment's view, so it works only after open().
        return f.getView().findViewById(id);
    }

    /** A click, then the looper runs (ButterKnife's debounce lets the next click through). */
    private void click(int id) {
        v(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return v(id).getVisibility() == View.VISIBLE;
    }

    /** Starts matching and waits for the match's fitness and blurred avatar. */
    private MatchState.Match match(int me) {
        click(R.id.am_start_btn);
        assertTrue(shown(R.id.am_mate_ing));
        // The fitness text must be the match's fitness plus a percent sign; a fitness of 87 shows
        // as 87%.
        assertTrue(TestSupport.idleUntil(() -> st.lastMatch.get(me) != null
                && ((TextView) v(R.id.am_fitnum_tv)).getText().toString().equals(st.lastMatch.get(me).fitness + "%")
                && ((ImageView) v(R.id.am_other_img)).getDrawable() instanceof BitmapDrawable));
        return st.lastMatch.get(me);
    }

    @Test
    public void matchingShowsMyAvatarThenTheMate() {
        server.store().user(10002).gold = 20;
        open(10002);
        assertTrue(TestSupport.idleUntil(() -> shown(R.id.am_audio_tip)));
        // The mate must be someone other than the searching user.
        assertNotEquals(10002, match(10002).userId);
        assertTrue(((ImageView) v(R.id.am_me_img)).getDrawable() instanceof BitmapDrawable);
        assertEquals(20, server.store().user(10002).gold); // a free card was left
    }

    @Test
    public void cancelReturnsToStart() {
        open(10002);
        click(R.id.am_start_btn);
        click(R.id.am_cancel_btn);
        TestSupport.idleFor(300);
        // Three seconds of clock flush any delayed move to the calling view, so the check sees the
        // settled state after cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(R.id.am_mate_start));
        assertFalse(shown(R.id.am_mate_ing) || shown(R.id.am_call_ing));
    }

    @Test
    public void withoutFreeCardsMatchingCostsGoldThenIsRefused() {
        // All of today's free cards are marked used, so this user's cardsLeft is zero and a match
        // must be paid in gold.
        st.cardsUsed.put(10002, st.seed.freeCardsPerDay);
        server.store().user(10002).gold = 15;
        open(10002);
        match(10002);
        // Gold goes from 15 to 5, so one paid match costs 10 here and leaves too little for a
        // second one.
        assertEquals(5, server.store().user(10002).gold);
        click(R.id.am_cancel_btn);
        click(R.id.am_start_btn);
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("金币不足", ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(shown(R.id.am_mate_start));
        // Refused before any charge: gold is still 5 and the start view is back.
        assertEquals(5, server.store().user(10002).gold);
        d.findViewById(R.id.btn_dialog_positive).performClick();
        TestSupport.idleFor(100);
        // The dialog's positive button opens the gold shop as a fragment tagged BuyGoldFragment in
        // the host.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("BuyGoldFragment") instanceof BuyGoldFragment);
    }

    @Test
    public void theMateIsCalledAndAnEstablishedVoiceCallUsesTheFreeCard() throws Exception {
        open(10002);
        assertTrue(TestSupport.idleUntil(() -> shown(R.id.am_audio_tip)));
        User mate = server.store().user(match(10002).userId);
        // Advances past the delay after a match, when the fragment switches to the calling view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(R.id.am_call_ing));
        assertEquals(mate.signature, ((TextView) v(R.id.am_math_sign)).getText().toString());
        // One child view per tag the server holds for the mate.
        assertEquals(st.tags(mate.userId).size(), ((ViewGroup) v(R.id.am_tag_layout)).getChildCount());
        establish();
        assertTrue(shown(R.id.am_mate_start));
        // Establishing a voice call spends one free card, which is recorded in st.cards.
        assertTrue(TestSupport.idleUntil(() -> st.cards.size() == 1));
        Intent call = TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null) ? shadowOf(host).getNextStartedActivity() : null;
        assertEquals(VAChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(mate.account, call.getStringExtra("account"));
        // The card id the server recorded is passed to the voice call screen as matchCardId.
        assertEquals(st.cards.get(0), call.getStringExtra("matchCardId"));
        assertEquals(st.seed.freeCardsPerDay - 1, st.cardsLeft(10002));
    }

    @Test
    public void anEstablishedVideoCallOpensTheVideoScreenWithoutACard() throws Exception {
        open(10002);
        // am_video_tv selects a video match before starting, so the mate found must accept video.
        click(R.id.am_video_tv);
        User mate = server.store().user(match(10002).userId);
        assertTrue(mate.receiveVideo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        establish();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(mate.account, call.getStringExtra("account"));
        // No card is recorded for a video call.
        assertTrue(st.cards.isEmpty());
    }

    /** NIM's cloud can't be had: the call is set up by calling the fragment's observer. */
    private void establish() throws Exception {
        // The name must match the fragment's private field exactly, or getDeclaredField throws
        // NoSuchFieldException.
        Field obs = AffinityMateFragment.class.getDeclaredField("stateObserver");
        obs.setAccessible(true);
        ((AVChatStateObserver) obs.get(f)).onCallEstablished();
    }

    @Test
    public void hangUpReturnsToStart() {
        // User 10004; the hang-up button is clicked once the calling view is up.
        open(10004);
        match(10004);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(R.id.am_hangup_tv);
        assertTrue(shown(R.id.am_mate_start));
        assertFalse(shown(R.id.am_call_ing));
    }
}
