/*
 * Robolectric tests of the vest visitor page, user page and follow and fan lists, run against a
 * BackendServer that is started for each test and stopped after it. The visitors helper opens the
 * visitors page the way the home does: it logs in, asks the server for the visitor count and VIP
 * flag through ApiManager, and passes them as extras. The tests check paging and refresh, blurring
 * for non-VIP users, the visits and follows recorded in the server store, and the refusal of a
 * self follow. TestSupport.idleUntil is used wherever a result arrives from the server.
 */
package com.gartatix.ml.vest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.TestSupport;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.ui.VChatActivity;
import com.gartatix.ml.vest.ui.VConcernActivity;
import com.gartatix.ml.vest.ui.VFangKeActivity;
import com.gartatix.ml.vest.ui.VUserInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.FangkeState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VestFangkeTest {
    /**
     * Set in setUp for each test; tests seed or inspect its store directly.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Logs in and opens the visitors with the count and VIP flag from the server, as the home does. */
    private VFangKeActivity visitors(int userId) {
        TestSupport.login(userId);
        // A one-element array lets the anonymous callback pass the reply out, since a local it
        // captures must be effectively final.
        String[] reply = new String[1];
        ApiManager.getFangKeNum(new SimpleCallback() {
            public void onSuccess(String r) {
                reply[0] = r;
            }
        });
        // The reply must arrive before parsing, or reply[0] would still be null.
        TestSupport.idleUntil(() -> reply[0] != null);
        JsonObject o = JsonParser.parseString(reply[0]).getAsJsonObject();
        // isVip arrives as an int and is passed on as a boolean that is true only for 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VFangKeActivity.class)
                .putExtra("num", o.get("num").getAsInt()).putExtra("isVip", o.get("isVip").getAsInt() == 1);
        return Robolectric.buildActivity(VFangKeActivity.class, i).setup().get();
    }

    /**
     * Returns null for a position that has no laid-out holder, so wait conditions read false
     * instead of throwing.
     */
    private static String name(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void visitorsPageRefreshAndStopAtTheEnd() throws Exception {
        RecyclerView rv = visitors(10002).findViewById(R.id.rv_concern);
        // The first page must hold 10 rows, with the newest visitor first.
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 10 && "小雨".equals(name(rv, 0))));
        // Scrolling well past the end loads the next page; 14 items means 13 visitors plus the end
        // footer.
        rv.scrollBy(0, 5000);
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 14
                && RecyclerViewStateUtils.getFooterViewState(rv) == LoadingFooter.State.TheEnd));
        // Scrolling back and down again once the footer is TheEnd must not load more, so the count
        // stays 14.
        rv.scrollBy(0, -200);
        rv.scrollBy(0, 5000);
        TestSupport.idleFor(300);
        assertEquals(14, rv.getAdapter().getItemCount()); // 13 visitors and the end footer

        // A new visit from 10005 to 10002 is added straight to the server, so a refresh has a new
        // first row to show.
        FangkeState.Visit v = new FangkeState.Visit();
        v.from = 10005;
        v.to = 10002;
        v.time = "2026-12-01 08:00";
        server.store().area(FangkeState.class).visits.add(v);
        rv.scrollToPosition(0); // a pull starts at the top
        SwipeRefreshLayout srl = rv.getRootView().findViewById(R.id.srl);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, in place of a pull gesture. The lookup throws
        // NoSuchFieldException if that field does not exist.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        // Refreshing must be on right after the call, and off once the new first row has arrived.
        assertTrue(srl.isRefreshing());
        assertTrue(TestSupport.idleUntil(() -> "糖糖".equals(name(rv, 0)) && !srl.isRefreshing()));
        // A refresh resets the footer from TheEnd to Normal, so paging can start again.
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(rv));
    }

    @Test
    public void visitorsBlurredForNonVipOnly() {
        VFangKeActivity a = visitors(10002);
        RecyclerView rv = a.findViewById(R.id.rv_concern);
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 10));
        View blur = a.findViewById(R.id.blurring_view);
        // User 10002 is not VIP, so the blur and its overlay show and the header counts 4 past
        // visitors.
        assertEquals(View.VISIBLE, blur.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_feng).getVisibility());
        assertEquals("过去4个人来看过你", text(a, R.id.tv_people_num));
        // Drawing the blur view onto a bitmap of its own size runs its draw code, so any exception
        // there fails the test.
        blur.draw(new Canvas(Bitmap.createBitmap(blur.getWidth(), blur.getHeight(), Bitmap.Config.ARGB_8888)));

        // 10001 is made VIP on the server before the page opens, which shows the flag is taken
        // from the server reply.
        server.store().user(10001).isVip = 1;
        VFangKeActivity vip = visitors(10001);
        RecyclerView list = vip.findViewById(R.id.rv_concern);
        // The list for 10001 must hold 3 items, with neither the blur nor its overlay shown.
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, vip.findViewById(R.id.blurring_view).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.ll_feng).getVisibility());
    }

    @Test
    public void visitorOpensUserPageWhoseFollowShowsInFollows() {
        VFangKeActivity a = visitors(10001);
        RecyclerView rv = a.findViewById(R.id.rv_concern);
        assertTrue(TestSupport.idleUntil(() -> "糖糖".equals(name(rv, 0))));
        // Clicking the first visitor must start VUserInfoActivity for that user.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VUserInfoActivity.class.getName(), next.getComponent().getClassName());

        // Opening the page must record a visit from the viewer to the page owner.
        VUserInfoActivity u = Robolectric.buildActivity(VUserInfoActivity.class, next).setup().get();
        assertTrue(TestSupport.idleUntil(() -> "粉丝 0".equals(text(u, R.id.vest_fans_tv))));
        assertEquals("糖糖", text(u, R.id.tv_nickname));
        List<FangkeState.Visit> visits = server.store().area(FangkeState.class).visits;
        // The last entry is read because opening the page adds its visit after the entries already
        // in the store.
        FangkeState.Visit last = visits.get(visits.size() - 1);
        assertEquals(10001 + "->" + 10005, last.from + "->" + last.to);

        // Following must update the button text, the server's follow store and the fan count from
        // 0 to 1.
        u.findViewById(R.id.tv_concern).performClick();
        assertTrue(TestSupport.idleUntil(() -> "已关注".equals(text(u, R.id.tv_concern))));
        assertTrue(server.store().isFollowing(10001, 10005));
        assertEquals("粉丝 1", text(u, R.id.vest_fans_tv));

        // Type 1 opens the follow list, as its title confirms; the new follow must be listed
        // before the user that was already followed.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VConcernActivity.class).putExtra("type", 1);
        VConcernActivity c = Robolectric.buildActivity(VConcernActivity.class, i).setup().get();
        assertEquals("我的关注", text(c, R.id.layout_topbar_tv_title));
        // The list view is looked up inside the wait and checked for null, so the condition stays
        // false until it exists.
        assertTrue(TestSupport.idleUntil(() -> c.findViewById(R.id.rv_concern) != null
                && "糖糖".equals(name(c.findViewById(R.id.rv_concern), 0))
                && "晴天".equals(name(c.findViewById(R.id.rv_concern), 1))));

        // A second click unfollows: the button text returns and the server drops the follow.
        u.findViewById(R.id.tv_concern).performClick();
        assertTrue(TestSupport.idleUntil(() -> "关注".equals(text(u, R.id.tv_concern))));
        assertTrue(!server.store().isFollowing(10001, 10005));
        // The chat intent carries userId as a String, unlike the int userId that the fan list
        // sends.
        u.findViewById(R.id.ll_chat).performClick();
        Intent chat = shadowOf(u).getNextStartedActivity();
        assertEquals(VChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10005", chat.getStringExtra("userId"));
        TestSupport.idleFor(100);
        u.findViewById(R.id.iv_close).performClick();
        assertTrue(u.isFinishing());
    }

    @Test
    public void fansListShowsServerFansAndOpensTheirPage() {
        TestSupport.login(10001);
        // 10005 is made to follow 10001 on the server before the list opens, so the list must show
        // the store as it is at load time.
        server.store().follow(10005, 10001);
        // Type 2 opens the fan list, as its title confirms.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VConcernActivity.class).putExtra("type", 2);
        VConcernActivity c = Robolectric.buildActivity(VConcernActivity.class, i).setup().get();
        assertEquals("我的粉丝", text(c, R.id.layout_topbar_tv_title));
        assertTrue(TestSupport.idleUntil(() -> c.findViewById(R.id.rv_concern) != null
                && ((RecyclerView) c.findViewById(R.id.rv_concern)).getAdapter().getItemCount() == 3));
        RecyclerView rv = c.findViewById(R.id.rv_concern);
        assertEquals("糖糖", name(rv, 0));
        assertEquals("清风", name(rv, 1));
        assertEquals("阿杰", name(rv, 2));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second row is user 10004; the fan page intent carries userId as an int, and the
        // default 0 would show up if it were missing.
        assertEquals(10004, shadowOf(c).getNextStartedActivity().getIntExtra("userId", 0));
    }

    @Test
    public void ownPageRecordsNoVisitAndSelfFollowIsRefused() {
        TestSupport.login(10002);
        server.store().area(FangkeState.class).comments.remove(10002); // a page without comments
        // The visit count is taken before opening, so the assert below shows that viewing one's
        // own page adds no visit.
        int visits = server.store().area(FangkeState.class).visits.size();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VUserInfoActivity.class).putExtra("userId", 10002);
        VUserInfoActivity u = Robolectric.buildActivity(VUserInfoActivity.class, i).setup().get();
        assertTrue(TestSupport.idleUntil(() -> "粉丝 0".equals(text(u, R.id.vest_fans_tv))));
        // The follow button is hidden on one's own page.
        assertEquals(View.GONE, u.findViewById(R.id.tv_concern).getVisibility());
        assertEquals(visits, server.store().area(FangkeState.class).visits.size());

        String[] failed = new String[1];
        // The API is called directly because the page shows no follow button; the server must
        // refuse through onFailed with code 1011 and a message.
        ApiManager.vestConcern(10002, true, new SimpleCallback() {
            public void onFailed(int code, String msg) {
                failed[0] = code + " " + msg;
            }
        });
        assertTrue(TestSupport.idleUntil(() -> failed[0] != null));
        assertEquals("1011 不能关注自己", failed[0]);
    }
}
