/*
 * Robolectric tests for the community feed screens, run against an in-JVM backend server whose
 * CommunityState holds the posts and likes that the app fetches. Each test starts the server, logs
 * a user in through TestSupport and hosts a feed. The feed is either a Community2Fragment inside a
 * bare FragmentActivity or the fragment of a real MainActivity or MyCommunityActivity. bind then
 * copies that fragment's RecyclerView and adapter into fields that the row, text and icon helpers
 * read. Server replies arrive asynchronously, so checks poll with idleUntil. Tests edit the
 * server's lists directly to set up cases, and read them back to check what the app sent.
 */
package com.gartatix.ml.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.ui.activity.CommunitySpecificActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyCommunityActivity;
import com.gartatix.ml.ui.fragment.Community2Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.CommunityState;

import static com.gartatix.ml.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private BackendServer server;
    private Fragment frg;
    private RecyclerView rv;
    /**
     * Set only by bind, and read by every helper below, so a test must bind a fragment before it
     * calls row, text, icon or awaitFirstPage.
     */
    private BaseQuickAdapter<DynamicListBean.ListBean, ?> adapter;

    @Before
    public void setUp() {
        // Started before every test and stopped in tearDown, so the app's requests have a running
        // server for the whole test.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * The community data the server answers from. Tests add posts or likes here and then read
     * likeNumber and likes back to see what the app changed.
     */
    private CommunityState state() {
        return server.store().area(CommunityState.class);
    }

    /** Hosts the feed as a tab would: a fragment in its activity. */
    private ActivityController<FragmentActivity> host(int type) {
        // setup() takes the activity through create, start and resume. commitNow then adds the
        // fragment synchronously, so getView() is already non-null when bind runs.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment f = Community2Fragment.newInstance(type);
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        bind(f);
        return c;
    }

    @SuppressWarnings("unchecked")
    private void bind(Fragment f) {
        frg = f;
        rv = f.getView().findViewById(R.id.rv);
        adapter = (BaseQuickAdapter<DynamicListBean.ListBean, ?>) rv.getAdapter();
    }

    /**
     * Returns null while the position has no bound view holder, which lets polling lambdas retry
     * instead of throwing. An id of 0 returns the whole row view, which is how footer rows and
     * nested lists are read.
     */
    private <T extends View> T row(RecyclerView list, int pos, int id) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        return h == null ? null : id == 0 ? (T) h.itemView : (T) h.itemView.findViewById(id);
    }

    private String text(int pos, int id) {
        TextView tv = row(rv, pos, id);
        return tv == null ? null : tv.getText().toString();
    }

    /**
     * getCreatedFromResId returns the resource the drawable was built from, so icons can be
     * compared with R.mipmap ids. The row must already be bound, because a null row fails here.
     */
    private int icon(int pos) {
        return shadowOf(((ImageView) row(rv, pos, R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A first page is taken to hold at least 10 posts. The retry test later waits for 20, which is
     * a second page on top of it.
     */
    private void awaitFirstPage() {
        assertTrue(idleUntil(() -> adapter.getData().size() >= 10 && row(rv, 0, 0) != null));
    }

    @Test
    public void feedLoadsPagesRefreshesAndLoadsMoreUntilTheEnd() throws Exception {
        TestSupport.login(10002);
        host(1);
        awaitFirstPage();
        assertEquals(state().posts.get(0).findTextContent, text(0, R.id.tv_content));
        int total = state().posts.size();
        // Each poll scrolls to the last adapter position, the load-more footer, which triggers the
        // next page. Polling stops once every post on the server is in the adapter, and the footer
        // row must then show the end-of-list text.
        assertTrue(idleUntil(() -> {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() == total;
        }));
        assertTrue(idleUntil(() -> "没有更多了".equals(text(adapter.getItemCount() - 1, 0))));

        // A new post with findId 99 is put at index 0 on the server, so only a full reload can
        // bring it to the top of the list.
        CommunityState.Post p = new CommunityState.Post();
        p.findId = 99;
        p.userId = 10003;
        p.findTextContent = "刚发的动态";
        state().posts.add(0, p);
        SwipeRefreshLayout srl = frg.getView().findViewById(R.id.srl);
        // SwipeRefreshLayout has no public way to fire its listener. Reflection therefore reads
        // the private mListener field and calls onRefresh as a pull gesture would. That makes the
        // test depend on the support library's field name.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        // A refresh must put post 99 first and also stop the spinner; either check alone would
        // pass on a half-finished refresh.
        assertTrue(idleUntil(() -> adapter.getData().get(0).getFindId() == 99 && !srl.isRefreshing()));
    }

    @Test
    public void likeThenUnlikeChangesCountIconAndServer() {
        TestSupport.login(10002);
        host(1);
        awaitFirstPage();
        CommunityState.Post post = state().posts.get(0);
        int n = post.likeNumber;
        // zan2 is the not-liked icon and zan1 the liked one. The like count is read before any
        // click, so it can serve as the baseline for n + 1 and back to n.
        assertEquals(R.mipmap.zan2, icon(0));

        row(rv, 0, R.id.iv_icon).performClick();
        assertTrue(idleUntil(() -> String.valueOf(n + 1).equals(text(0, R.id.tv_num))));
        assertEquals(R.mipmap.zan1, icon(0));
        assertEquals(n + 1, post.likeNumber);
        // The server records a like as the string "<userId>-><findId>", here "10002->" plus the
        // post's id.
        assertTrue(state().likes.contains("10002->" + post.findId));

        // The count text is also a tap target. Tapping it on a liked row unlikes the post,
        // bringing both the count and the server back to n.
        row(rv, 0, R.id.tv_num).performClick();
        assertTrue(idleUntil(() -> String.valueOf(n).equals(text(0, R.id.tv_num))));
        assertEquals(R.mipmap.zan2, icon(0));
        assertEquals(n, post.likeNumber);
    }

    @Test
    public void likeRefusedByServerLeavesRowAndToasts() {
        TestSupport.login(10002);
        host(1);
        awaitFirstPage();
        CommunityState.Post post = state().posts.get(0);
        // Seeding the like for 10002 first makes the server refuse the click. The row must keep
        // the server's count and the not-liked icon, and a toast reports the refusal.
        state().likes.add("10002->" + post.findId);
        row(rv, 0, R.id.iv_icon).performClick();
        assertTrue(idleUntil(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(String.valueOf(post.likeNumber), text(0, R.id.tv_num));
        assertEquals(R.mipmap.zan2, icon(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void emptyFollowedFeedSuggestsUsersAndFollowingFillsIt() {
        // Account 10005 is expected to follow nobody, so the followed tab opens empty and shows a
        // header list of suggested users.
        TestSupport.login(10005);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView tabs = c.get().findViewById(R.id.rcy_tab);
        assertEquals("关注", ((TextView) tabs.getChildAt(1).findViewById(R.id.item_tab_tv)).getText().toString());
        tabs.getChildAt(1).performClick();
        // bind takes whatever fragment the container holds after the tab click.
        bind(c.get().getSupportFragmentManager().findFragmentById(R.id.main_fl_container));
        // The header is row 0 of the feed and holds its own RecyclerView, which is polled until
        // its first suggested user is laid out.
        assertTrue(idleUntil(() -> {
            RecyclerView h = row(rv, 0, R.id.rv);
            return h != null && row(h, 0, 0) != null;
        }));
        RecyclerView header = row(rv, 0, R.id.rv);
        FindHotBean user = ((BaseQuickAdapter<FindHotBean, ?>) header.getAdapter()).getData().get(0);
        ImageView concern = row(header, 0, R.id.iv_concern);
        concern.performClick();
        assertTrue(idleUntil(() -> server.store().isFollowing(10005, user.getUserId())));
        // header_concern3 is the icon for a followed user, checked only after the server reports
        // the follow.
        assertEquals(R.mipmap.header_concern3, shadowOf(concern.getDrawable()).getCreatedFromResId());

        // back on the tab, the followed feed holds only that user's posts
        c.pause().resume();
        // After pause and resume the feed must have posts and no header. Every post must belong to
        // the user just followed.
        assertTrue(idleUntil(() -> !adapter.getData().isEmpty()));
        assertEquals(0, adapter.getHeaderLayoutCount());
        for (DynamicListBean.ListBean b : adapter.getData()) {
            assertEquals(user.getUserId(), b.getUserId());
        }
    }

    @Test
    public void tappingAPostOpensItFromTheServer() {
        TestSupport.login(10002);
        FragmentActivity a = host(1).get();
        awaitFirstPage();
        // Row 1 is tapped. The detail activity is then built from the intent the shadow recorded,
        // since Robolectric does not start it by itself.
        row(rv, 1, 0).performClick();
        CommunitySpecificActivity d = Robolectric.buildActivity(CommunitySpecificActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        CommunityState.Post post = state().posts.get(1);
        assertTrue(idleUntil(() -> post.findTextContent.equals(((TextView) d.findViewById(R.id.tv_content)).getText().toString())));
        assertEquals(String.valueOf(post.likeNumber), ((TextView) d.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void serverErrorShowsRetryAndRetryLoads() {
        TestSupport.login(10002);
        // The port is kept so the server can be started again on the same port, where the app's
        // later requests will reach it.
        int port = server.port();
        server.stop(); // requests fail while the server is down
        host(1);
        // With the server down, the first load fails and the fragment shows a retry view instead
        // of the list.
        assertTrue(idleUntil(() -> {
            View retry = frg.getView().findViewById(R.id.retry_iv);
            return retry != null && retry.isShown();
        }));
        server = BackendServer.start(port);
        frg.getView().findViewById(R.id.retry_iv).performClick();
        awaitFirstPage();

        // a failed next page shows the footer's retry, which loads it
        server.stop();
        // Scrolling to the footer with the server stopped makes the next-page request fail, and
        // the footer switches to its load-failed, tap-to-retry text.
        assertTrue(idleUntil(() -> {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            return "加载失败，点击重试".equals(text(adapter.getItemCount() - 1, 0));
        }));
        server = BackendServer.start(port);
        row(rv, adapter.getItemCount() - 1, 0).performClick();
        // 20 is the first page plus the second page loaded by the footer retry.
        assertTrue(idleUntil(() -> adapter.getData().size() >= 20));
        // This instance came from BackendServer.start rather than TestSupport.startServer, so the
        // test stops it itself.
        server.stop();
    }

    @Test
    public void myCommunityShowsOnlyMyPosts() {
        TestSupport.login(10001);
        MyCommunityActivity a = Robolectric.buildActivity(MyCommunityActivity.class).setup().get();
        bind(a.getSupportFragmentManager().findFragmentById(R.id.container));
        // The expected size is the number of server posts by 10001, so the screen must show all of
        // them and no one else's.
        long mine = state().posts.stream().filter(p -> p.userId == 10001).count();
        assertTrue(idleUntil(() -> adapter.getData().size() == mine));
        List<DynamicListBean.ListBean> data = adapter.getData();
        for (DynamicListBean.ListBean b : data) {
            assertEquals(10001, b.getUserId());
        }
        // The right top-bar icon opens a dialog fragment tagged PublishHintFragment. The fixed
        // idle lets its transaction commit before the lookup.
        a.findViewById(R.id.layout_topbar_iv_right).performClick();
        TestSupport.idleFor(100);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("PublishHintFragment"));
    }
}
