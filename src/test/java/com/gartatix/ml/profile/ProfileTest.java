/*
 * Robolectric tests of the profile screens against the test backend held in the inherited server
 * field. They cover MyInfoActivity reading the user and covers, EditTextActivity saving the
 * nickname and signature, and the VIP gate on nickname changes. Each test seeds or reads
 * server.store() directly and drives the screens through the base class helpers. It then checks
 * both the server record and the user cached through UserUtils, so a pass needs the change to
 * reach the server and the reply to be stored on the device.
 */
package com.gartatix.ml.profile;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.fragment.Community2Fragment;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.ui.activity.EditTextActivity;
import com.gartatix.ml.ui.activity.MyCoverActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.util.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ProfileScreenTestBase {

    @Test
    public void myInfoShowsTheRefreshedUserAndCovers() {
        // Changing the stored nickname before the activity starts proves that the name shown, and
        // the one cached in UserUtils below, come from a refresh against the server.
        server.store().user(10001).nickName = "小雨点";
        MyInfoActivity a = start(MyInfoActivity.class);
        ViewPager banner = a.findViewById(R.id.banner);
        // The wait covers both the banner adapter and the name, since both are filled in after the
        // activity starts.
        assertTrue(waitFor(() -> banner.getAdapter() != null && text(a, R.id.tv_name).equals("小雨点")));
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("ID:10001", text(a, R.id.tv_id));
        assertEquals("小雨点", UserUtils.getUserInfo().getNickName());
        assertEquals("喜欢听歌和旅行", text(a, R.id.profile_sign_tv));
        ViewPager pages = a.findViewById(R.id.vp_container);
        assertEquals(2, pages.getAdapter().getCount());
        // Page 1 of the content pager must be a Community2Fragment, so changing the page order
        // fails here.
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(1) instanceof Community2Fragment);
        click(a, R.id.iv_editpic);
        assertEquals(MyCoverActivity.class.getName(), next(a));
    }

    @Test
    public void nicknameIsSavedAndComesBack() {
        TestSupport.login(10002);
        MyInfoActivity info = start(MyInfoActivity.class);
        click(info, R.id.iv_edit);
        // The edit request is taken from the shadow and used to start the editor, so
        // EditTextActivity gets the same extras MyInfoActivity sent.
        Intent req = shadowOf(info).getNextStartedActivity();
        EditTextActivity e = start(EditTextActivity.class, req);
        assertEquals("阿杰", text(e, R.id.et_nickname));
        // Whitespace only must count as empty: the toast is shown and the editor stays open.
        type(e, R.id.et_nickname, "  ");
        click(e, R.id.layout_topbar_tv_right);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        type(e, R.id.et_nickname, "大杰");
        click(e, R.id.layout_topbar_tv_right);
        assertTrue(waitFor(e::isFinishing));
        assertEquals("大杰", server.store().user(10002).nickName);
        assertEquals("大杰", UserUtils.getUserInfo().getNickName());
        // The new nickname also goes back to the caller in the editInfo extra of the result
        // intent.
        assertEquals("大杰", shadowOf(e).getResultIntent().getStringExtra("editInfo"));
    }

    @Test
    public void signatureIsEditedFromTheProfilePage() {
        // A controller is kept, not just the activity, so the same profile instance can be paused
        // and resumed after the editor finishes.
        ActivityController<MyInfoActivity> c = Robolectric.buildActivity(MyInfoActivity.class).setup();
        click(c.get(), R.id.profile_sign_tv);
        EditTextActivity e = start(EditTextActivity.class, shadowOf(c.get()).getNextStartedActivity());
        type(e, R.id.et_signature, "周末一起看电影");
        click(e, R.id.layout_topbar_tv_right);
        assertTrue(waitFor(e::isFinishing));
        // The new signature must appear after a pause and resume, without the editor's result
        // being delivered to this page.
        c.pause().resume();
        assertTrue(waitFor(() -> text(c.get(), R.id.profile_sign_tv).equals("周末一起看电影")));
    }

    @Test
    public void nicknameNeedingVipOffersTheVipCentre() {
        // With this flag set, the server refuses the nickname change and the app must offer the
        // VIP centre in a dialog.
        server.store().nickNameNeedsVip = true;
        TestSupport.login(10002);
        // The editor is opened directly with a type extra of 3, not through the profile page.
        EditTextActivity e = start(EditTextActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class).putExtra("type", 3));
        type(e, R.id.et_nickname, "大杰");
        click(e, R.id.layout_topbar_tv_right);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null));
        assertEquals("需要开通VIP", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg)).getText().toString());
        confirm();
        assertEquals(VipCenterActivity.class.getName(), next(e));
        // After confirming, both the server and the local cache must still hold the old nickname,
        // so a refused change is written nowhere.
        assertEquals("阿杰", server.store().user(10002).nickName);
        assertEquals("阿杰", UserUtils.getUserInfo().getNickName());
    }
}
