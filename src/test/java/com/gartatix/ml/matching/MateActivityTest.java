/*
 * Checks MateActivity's video match and the VAChatActivity call screen, both built directly under
 * Robolectric with user 10001 logged in and every icon set to the launcher mipmap so images load
 * locally. The match test waits for both SVGA animations, both avatars and the fitness text from
 * the server's MatchState. The cancel test goes through both buttons of the confirm dialog.
 */
package com.gartatix.ml.matching;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.App;
import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.ui.activity.MateActivity;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.MatchState;
import backend.User;

import static org.junit.Assert.*;

/** The one-time free matching experience (MateActivity) and the call screen. */
@RunWith(RobolectricTestRunner.class)
public class MateActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        for (User u : server.store().users.values()) u.icon = "android.resource://com.gartatix.ml/" + R.mipmap.ic_launcher;
        TestSupport.login(10001);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private MateActivity open() {
        // VIDEO_TAG true asks for a video match, which is why the mate found must have
        // receiveVideo set.
        return Robolectric.buildActivity(MateActivity.class,
                new Intent(App.getContext(), MateActivity.class).putExtra(MateActivity.VIDEO_TAG, true)).setup().get();
    }

    @Test
    public void openPlaysAnimationsShowsMeThenTheMate() {
        MateActivity a = open();
        MatchState st = server.store().area(MatchState.class);
        // All conditions are polled together, so the test passes whatever order the animations,
        // image loads and match reply finish in.
        assertTrue(TestSupport.idleUntil(() -> ((SVGAImageView) a.findViewById(R.id.am_lighting)).getDrawable() != null
                && ((SVGAImageView) a.findViewById(R.id.am_cancel_btn)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.am_me_img)).getDrawable() instanceof BitmapDrawable
                && st.lastMatch.get(10001) != null
                && ((TextView) a.findViewById(R.id.am_fitnum_tv)).getText().toString().equals(st.lastMatch.get(10001).fitness + "%")
                && ((ImageView) a.findViewById(R.id.am_other_img)).getDrawable() instanceof BitmapDrawable));
        User mate = server.store().user(st.lastMatch.get(10001).userId);
        assertTrue(mate.userId != 10001 && mate.receiveVideo);
    }

    @Test
    public void cancelAsksAndGivingUpCloses() {
        MateActivity a = open();
        a.findViewById(R.id.am_cancel_btn).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Negative keeps the search going: the activity isn't finishing and the dialog is gone.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idleFor(50);
        assertFalse(a.isFinishing() || d.isShowing());
        a.findViewById(R.id.am_cancel_btn).performClick();
        // Positive gives up and finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(50);
        assertTrue(a.isFinishing());
    }

    @Test
    public void callScreenShowsTheCalleeAndHangsUp() {
        // Built straight from an intent carrying only the account extra, which the screen shows
        // unchanged.
        VAChatActivity a = Robolectric.buildActivity(VAChatActivity.class,
                new Intent(App.getContext(), VAChatActivity.class).putExtra("account", "u10004")).setup().get();
        assertEquals("u10004", ((TextView) a.findViewById(R.id.call_account_tv)).getText().toString());
        a.findViewById(R.id.call_hangup_tv).performClick();
        assertTrue(a.isFinishing());
    }
}
