/*
 * Robolectric tests for MainActivity's tab bar, red-packet button, system-message window, system
 * message list, mine tab and logout, run against an in-JVM backend. Feature switches are written
 * to SPUtils before MainActivity is built. start does that, builds the activity and idles 300 ms
 * so startup requests can finish. System messages fetched from the server's HomeState are stored
 * locally through LitePal. Tests check the screen and that table, which the list screen reads from
 * and logout empties. setUp starts the server and logs in user 10001 for every test.
 */
package com.gartatix.ml.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyCommunityActivity;
import com.gartatix.ml.ui.activity.MyCoverActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.SystemMessageActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.activity.MateActivity;
import com.gartatix.ml.ui.fragment.AffinityMateFragment;
import com.gartatix.ml.ui.fragment.Community2Fragment;
import com.gartatix.ml.ui.fragment.Mine4Fragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.HomeState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(10001);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * The three preferences are written before setup so they are in place when MainActivity is
     * created. With all three off there is one mine tab and no red packet. With all three on there
     * are four tabs and the red packet shows.
     */
    private ActivityController<MainActivity> start(boolean community, boolean match, boolean gift) {
        SPUtils.setParam("addynamic", community);
        SPUtils.setParam("switch_oy", match);
        SPUtils.setParam("giftLuckyBag", gift);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // A fixed 300 ms idle for startup requests. Checks that depend on slower replies still
        // poll with idleUntil.
        TestSupport.idleFor(300);
        return c;
    }

    private MainActivity main(boolean community, boolean match, boolean gift) {
        return start(community, match, gift).get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(View v) {
        // TestSupport's click state is reset before every click, because the loops below click
        // several views in quick succession.
        TestSupport.resetClicks();
        v.performClick();
    }

    @Test
    public void switchesDecideTabsAndRedPacket() {
        MainActivity a = main(false, false, false);
        RecyclerView tabs = a.findViewById(R.id.rcy_tab);
        assertEquals(1, tabs.getAdapter().getItemCount());
        assertEquals("我的", text(tabs.getChildAt(0), R.id.item_tab_tv));
        assertEquals(View.GONE, a.findViewById(R.id.red_pkg_img).getVisibility());
        click(tabs.getChildAt(0));
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.main_fl_container);
        assertTrue(f instanceof Mine4Fragment && f.isVisible());

        // A second MainActivity is built in the same test with every switch on, to compare with
        // the all-off case above.
        a = main(true, true, true);
        tabs = a.findViewById(R.id.rcy_tab);
        assertEquals(View.VISIBLE, a.findViewById(R.id.red_pkg_img).getVisibility());
        assertEquals(4, tabs.getAdapter().getItemCount()); // 动态, 关注, 匹配, 我的
        assertEquals("动态", text(tabs.getChildAt(0), R.id.item_tab_tv));
        Fragment first = a.getSupportFragmentManager().findFragmentById(R.id.main_fl_container);
        assertTrue(first instanceof Community2Fragment);
        // Tab 2 is the match tab. The community fragment is hidden rather than checked as removed,
        // so only its visibility is asserted.
        click(tabs.getChildAt(2));
        TestSupport.idleFor(100);
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(x -> x instanceof AffinityMateFragment && x.isVisible()));
        assertFalse(first.isVisible());
        click(a.findViewById(R.id.red_pkg_img));
        assertEquals(MateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void windowShowsNewestUnreadServerMessageAndOpensList() {
        HomeState home = server.store().area(HomeState.class);
        // The newer message belongs to 10002, so the window must still show the older one
        // addressed to the logged-in 10001.
        HomeState.Message mine = new HomeState.Message(), other = new HomeState.Message();
        mine.userId = 10001;
        mine.time = 1800000000000L;
        mine.name = "活动助手";
        mine.content = "你有一个新活动";
        other.userId = 10002;
        other.time = 1900000000000L;
        other.name = "别人的";
        home.messages.add(mine);
        home.messages.add(other);

        ActivityController<MainActivity> c = start(false, false, false);
        MainActivity a = c.get();
        View window = a.findViewById(R.id.msg_act_window);
        assertTrue(TestSupport.idleUntil(() -> window.getVisibility() == View.VISIBLE));
        assertEquals("活动助手", text(a.getWindow().getDecorView(), R.id.main_name_tv));
        // Three rows are stored locally for 10001, including the message added here.
        assertEquals(3, LitePal.findAll(SystemMessage.class).size());
        // A second MainActivity fetches again, but only messages newer than those already stored
        // are saved, so the count stays at 3.
        main(false, false, false); // fetched again: only newer messages are stored
        assertEquals(3, LitePal.findAll(SystemMessage.class).size());

        click(window);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class, next).setup().get();
        // Back on the list finishes it. After main pauses and resumes, the window is gone, since
        // the list has marked the messages read.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
        c.pause().resume();
        assertEquals(View.GONE, window.getVisibility());
    }

    @Test
    public void systemMessagesListOldestFirstClearAndMarkRead() {
        // Rows are saved out of time order, with readtype 0, 0 and 1. The list must sort them by
        // time ascending, and closing it must set every readtype to 1.
        new SystemMessage("二", 2000L, 1, 0, null).save();
        new SystemMessage("一", 1000L, 1, 0, null).save();
        new SystemMessage("三", 3000L, 1, 1, null).save();
        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rcy_system_message);
        assertEquals("官方小助手", text(a.getWindow().getDecorView(), R.id.tv_title));
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"一", "二", "三"}[i], text(rv.getChildAt(i), R.id.item_sm_content));
        }
        click(a.findViewById(R.id.iv_system_message_back));
        assertTrue(a.isFinishing());
        for (SystemMessage m : LitePal.findAll(SystemMessage.class)) {
            assertEquals(1, m.getReadtype());
        }

        a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // Clear deletes every stored row and empties the open list's adapter as well.
        click(a.findViewById(R.id.tv_system_message_clear));
        assertEquals(0, LitePal.findAll(SystemMessage.class).size());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rcy_system_message)).getAdapter().getItemCount());
    }

    @Test
    public void mineTabShowsServerUserLikesAndOpensRows() {
        // Gold is set on the server before the activity starts. The mine tab must show 777 and
        // also copy it into the cached user from UserUtils.
        server.store().user(10001).gold = 777;
        MainActivity a = main(false, false, false);
        View root = a.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> text(root, R.id.tv_xunbi).equals("777")));
        assertEquals("小雨", text(root, R.id.tv_name));
        assertEquals("ID:10001", text(root, R.id.tv_id));
        assertEquals("Lv.3", text(root, R.id.tv_level));
        assertEquals("喜欢我的人 2", text(root, R.id.me_like_num));
        assertEquals(777, UserUtils.getUserInfo().getGold());
        RecyclerView likes = a.findViewById(R.id.mine_like_rlv);
        // The like list has two rows because users 10002 and 10004 follow 10001.
        assertTrue(TestSupport.idleUntil(() -> likes.getAdapter().getItemCount() == 2)); // 10002 and 10004 follow 10001

        // Rows and target screens pair by index. The last row, me_item_parent3, must start no
        // activity, hence the null entry.
        int[] rows = {R.id.civ_header, R.id.ll_xunbi, R.id.me_item_parent2, R.id.me_item_parent5, R.id.me_item_parent6,
                R.id.me_item_parent7, R.id.me_item_parent8, R.id.me_item_parent3};
        Class<?>[] screens = {MyInfoActivity.class, MyPurseActivity2.class, VipCenterActivity.class, BindingPhoneActivity.class,
                MyCommunityActivity.class, MyCoverActivity.class, SettingActivity.class, null};
        for (int i = 0; i < rows.length; i++) {
            click(a.findViewById(rows[i]));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i] == null ? null : screens[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void logoutInSettingsClosesTheScreensAndClearsTheAccountsMessages() {
        MainActivity a = main(false, false, false);
        // The wait lasts until at least one system message is stored, so logout has local rows to
        // delete.
        assertTrue(TestSupport.idleUntil(() -> LitePal.findFirst(SystemMessage.class) != null));
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.tv_logout));
        // The logout confirmation dialog's positive button performs the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        // Logout clears the cached user and starts the login screen from main. It finishes both
        // main and settings, deletes every local system message and sets sysMsgTime back to its
        // default of 0.
        assertNull(UserUtils.getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing() && s.isFinishing());
        assertNull(LitePal.findFirst(SystemMessage.class));
        assertEquals(0L, SPUtils.getParam("sysMsgTime", 0L));
    }
}
