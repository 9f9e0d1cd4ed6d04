/*
 * Robolectric tests of the vest home and profile editing screens, each of which starts a fresh
 * BackendServer and logs in as 10002 first. They follow the home entries to their screens, list
 * and play server videos, and limit video calls to VIP users. They also round-trip the nickname
 * and signature through VEditTextActivity and send the sex, birthday, address, avatar and a
 * recorded voice to the server, then read each back from server.store() and UserUtils. Results
 * from the server are awaited with TestSupport.idleUntil. Results of activities opened for a
 * result are delivered by hand through the shadow's receiveResult.
 */
package com.gartatix.ml.vest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.TestSupport;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.profile.ProfileScreenTestBase;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.ui.VConcernActivity;
import com.gartatix.ml.vest.ui.VEditTextActivity;
import com.gartatix.ml.vest.ui.VFangKeActivity;
import com.gartatix.ml.vest.ui.VLoginActivity;
import com.gartatix.ml.vest.event.VestUserLogoutEvent;
import com.gartatix.ml.vest.ui.VSettingActivity;
import com.gartatix.ml.vest.ui.VSuggestActivity;
import com.gartatix.ml.vest.ui.VEditUserInfoActivity;
import com.gartatix.ml.vest.ui.VMainActivity;
import com.gartatix.ml.vest.ui.VSaveVoiceActivity;
import com.gartatix.ml.vest.ui.VideoPlayer2Activity;
import com.gartatix.ml.ui.activity.ChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.FangkeState;
import backend.User;
import backend.VestState;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VestHomeTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Every test starts as 10002 unless it logs in again.
        server = TestSupport.startServer();
        TestSupport.login(10002);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the activity and sets it up fully; a null intent starts it with Robolectric's default
     * intent.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void homeEntriesOpenTheirScreensAndLogoutReturnsToLogin() {
        VMainActivity home = open(VMainActivity.class, null);
        int[] entries = {R.id.tv_follow, R.id.tv_fans, R.id.tv_suggest, R.id.tv_setting, R.id.tv_fangke};
        Class<?>[] screens = {VConcernActivity.class, VConcernActivity.class, VSuggestActivity.class, VSettingActivity.class, VFangKeActivity.class};
        Intent next = null;
        // entries and screens are matched by index, and both follow and fans open
        // VConcernActivity. The last entry opened is the visitors page, whose extras are checked
        // below.
        for (int i = 0; i < entries.length; i++) {
            TestSupport.resetClicks();
            home.findViewById(entries[i]).performClick();
            // peek leaves the intent queued, so the wait does not use it up before
            // getNextStartedActivity takes it.
            assertTrue(TestSupport.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
            next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // the visitor count and VIP flag come from the server
        assertEquals(server.store().area(FangkeState.class).visits.stream().filter(v -> v.to == 10002).map(v -> v.from).distinct().count(),
                next.getIntExtra("num", -1));
        // The defaults of -1 and true make a missing extra fail both checks.
        assertFalse(next.getBooleanExtra("isVip", true));

        VSettingActivity settings = open(VSettingActivity.class, null);
        // Posting the logout event by hand must start the login screen from home, finish both open
        // screens and clear the login.
        EventBus.getDefault().post(new VestUserLogoutEvent(true));
        assertEquals(VLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertFalse(UserUtils.isUserLogin());
    }

    @Test
    public void homeListsServerVideosAndPlayerPausesAndResumes() {
        VMainActivity home = open(VMainActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.rv_video);
        int count = server.store().area(VestState.class).videos.size();
        // More than one child must be laid out, because the second row is read and clicked next.
        assertTrue(TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() > 1));
        assertEquals("晴天", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        rv.getChildAt(1).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        // The player gets the video in a bundle extra named bbb under videoListBean; the same bean
        // gives the owner id checked in the chat intent.
        VideoListBean bean = i.getBundleExtra("bbb").getParcelable("videoListBean");
        VideoPlayer2Activity p = open(VideoPlayer2Activity.class, i);
        assertEquals("晴天", text(p, R.id.tv_name));
        assertEquals("视频通话（20金币/分钟）", text(p, R.id.tv_video));
        // The cover image hides once playback starts.
        assertTrue(TestSupport.idleUntil(() -> p.findViewById(R.id.iv_pic).getVisibility() == View.GONE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 加载中 closes when playing begins
        // Each tap on the video toggles the start button: shown after the first tap, hidden again
        // after the second.
        p.findViewById(R.id.fl_video).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.iv_startbtn).getVisibility());
        p.findViewById(R.id.fl_video).performClick();
        assertEquals(View.GONE, p.findViewById(R.id.iv_startbtn).getVisibility());
        TestSupport.resetClicks();
        p.findViewById(R.id.tv_chat).performClick();
        Intent chat = shadowOf(p).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Chat carries the owner id as a String extra.
        assertEquals(bean.getUserId() + "", chat.getStringExtra("userId"));
    }

    private Intent callFromPlayer(int ownerId) {
        // A bean with only the owner id and an empty video url is enough to open the player.
        VideoListBean bean = GsonUtil.GsonToBean("{\"userId\":" + ownerId + ",\"vidUrl\":\"\"}", VideoListBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer2Activity.class);
        // A one-element array lets the lambda store the started intent.
        Intent[] next = new Intent[1];
        android.os.Bundle b = new android.os.Bundle();
        b.putParcelable("videoListBean", bean);
        VideoPlayer2Activity p = open(VideoPlayer2Activity.class, i.putExtra("bbb", b));
        p.findViewById(R.id.tv_video).performClick();
        // The result of idleUntil is ignored, so if no screen starts this returns null, which the
        // VIP test depends on.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(p).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void videoCallOnlyForVipAndBusyOwnerGivesAFreeUser() {
        assertNull(callFromPlayer(10001)); // 10002 is no VIP
        // 10004 is made VIP on the server and logged in, so the call starts VideoChatActivity with
        // the owner's account, "u" followed by the id.
        server.store().user(10004).isVip = 1;
        TestSupport.login(10004);
        Intent call = callFromPlayer(10001);
        assertEquals(VideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("u10001", call.getStringExtra("account"));
        // 10003 is busy: the server picks a free user who takes video
        assertEquals("u10001", callFromPlayer(10003).getStringExtra("account"));
    }

    /** Opens VEditTextActivity from the row, types, saves; returns the editor. */
    private VEditTextActivity edit(VEditUserInfoActivity info, int row, int field, String value) {
        // The row opens the editor for a result, and the editor is started from that same intent.
        info.findViewById(row).performClick();
        IntentForResult r = shadowOf(info).getNextStartedActivityForResult();
        VEditTextActivity e = open(VEditTextActivity.class, r.intent);
        ((EditText) e.findViewById(field)).setText(value);
        e.findViewById(R.id.layout_topbar_tv_right).performClick();
        // A refused value leaves the editor open, so this wait can end without it finishing; in
        // that case no result is delivered and the info screen keeps its old text.
        TestSupport.idleUntil(e::isFinishing);
        if (e.isFinishing()) {
            // The editor's result code and intent are passed back by hand because the two
            // activities are not linked.
            shadowOf(info).receiveResult(r.intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        }
        return e;
    }

    @Test
    public void nicknameAndSignatureRoundTripAndEmojiIsRefused() {
        VEditUserInfoActivity info = open(VEditUserInfoActivity.class, null);
        assertEquals("阿杰", text(info, R.id.tv_nickname));
        edit(info, R.id.ll_nickname, R.id.et_nickname, "小明");
        assertEquals("小明", text(info, R.id.tv_nickname));
        assertEquals("小明", server.store().user(10002).nickName);
        edit(info, R.id.ll_sign, R.id.et_signature, "爱生活，爱音乐");
        assertEquals("爱生活，爱音乐", text(info, R.id.tv_sign));
        assertEquals("爱生活，爱音乐", UserUtils.getUserInfo().getSignature());

        // A signature with an emoji must be refused with a toast, leaving the editor open.
        assertFalse(edit(info, R.id.ll_sign, R.id.et_signature, "开心😀").isFinishing());
        assertEquals("签名不支持Emoji表情", ShadowToast.getTextOfLatestToast());
        // Markup characters are refused too, and the server keeps the last accepted signature.
        assertFalse(edit(info, R.id.ll_sign, R.id.et_signature, "a<b>").isFinishing());
        assertEquals("签名只允许输入中英文或数字", ShadowToast.getTextOfLatestToast());
        assertEquals("爱生活，爱音乐", server.store().user(10002).signature);
    }

    @Test
    public void sexBirthdayAndAddressReachTheServer() {
        VEditUserInfoActivity info = open(VEditUserInfoActivity.class, null);
        User u = server.store().user(10002);
        info.findViewById(R.id.ll_sex).performClick();
        // Item 1 of the sex list must show 女 and be stored on the server as sex 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(TestSupport.idleUntil(() -> "女".equals(text(info, R.id.tv_sex))));
        assertEquals(2, u.sex);

        info.findViewById(R.id.ll_birthday).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 4 shows and is stored as 05.
        d.updateDate(1998, 4, 6);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.idleUntil(() -> "1998-05-06".equals(text(info, R.id.tv_birthday))));
        assertEquals("1998-05-06", u.birthday);
        // Only a lower bound is asserted, because the age depends on the current date.
        assertTrue(u.age >= 26);

        info.findViewById(R.id.ll_adress).performClick();
        // The address dialog's view is used as an EditText and filled before the positive button
        // is clicked.
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(a).getView()).setText("深圳");
        a.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.idleUntil(() -> "深圳".equals(text(info, R.id.tv_address))));
        assertEquals("深圳", u.city);
    }

    @Test
    public void avatarGoesToTheServerWhichServesIt() throws Exception {
        VEditUserInfoActivity info = open(VEditUserInfoActivity.class, null);
        info.findViewById(R.id.ll_header).performClick();
        // The image picker is skipped: its result is delivered by hand with one picture path from
        // ProfileScreenTestBase.pic() under select_result.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(ProfileScreenTestBase.pic()))));
        User u = server.store().user(10002);
        // The server icon must be non-empty and equal to the cached user's icon, so both the
        // upload and the local update have finished.
        assertTrue(TestSupport.idleUntil(() -> !u.icon.isEmpty() && u.icon.equals(UserUtils.getUserInfo().getIcon())));
        // ImageIO.read returns null for data it cannot decode, so this proves the server serves
        // the uploaded file as an image.
        assertNotNull(ImageIO.read(new URL(u.icon)));
    }

    /**
     * Presses the record button, overwrites every file in the cache voice folder with bytes,
     * advances the main looper by millis, then releases.
     */
    private void record(VSaveVoiceActivity v, long millis, byte[] bytes) throws Exception {
        View btn = v.findViewById(R.id.btn_longpress);
        btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The files are written after the press, so the folder must already hold whatever the
        // press created.
        for (File f : new File(v.getCacheDir(), "voice").listFiles()) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(bytes);
            }
        }
        // Advancing the main looper by millis gives the recording its length before the release.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void recordedVoiceIsSavedOnTheServerWithItsLength() throws Exception {
        VEditUserInfoActivity info = open(VEditUserInfoActivity.class, null);
        info.findViewById(R.id.ll_voice).performClick();
        IntentForResult r = shadowOf(info).getNextStartedActivityForResult();
        VSaveVoiceActivity v = open(VSaveVoiceActivity.class, r.intent);
        v.findViewById(R.id.layout_topbar_tv_right).performClick();
        // Saving before anything is recorded is refused with a toast.
        assertEquals("请先录制语音", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.btn_longpress).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The first press must ask for RECORD_AUDIO; the permission is granted afterwards so the
        // following presses can record.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(v).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(v.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A 400 ms hold is refused as too short.
        record(v, 400, new byte[]{1});
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());

        byte[] bytes = "#!AMR voice".getBytes("UTF-8");
        record(v, 3000, bytes);
        // A 3000 ms hold shows as 3 on screen and must be stored as voiceLength 3.
        assertEquals("3″", text(v, R.id.tv_voicetime));
        TestSupport.idleFor(50);
        v.findViewById(R.id.layout_topbar_tv_right).performClick();
        assertTrue(TestSupport.idleUntil(v::isFinishing));
        User u = server.store().user(10002);
        assertEquals(3, u.voiceLength);
        byte[] served = new byte[bytes.length]; // where the user's page plays it
        // voiceUrl is relative to ApiManager.baseUrl(); exactly as many bytes as were written are
        // read back, and they must match.
        new DataInputStream(new URL(ApiManager.baseUrl() + u.voiceUrl).openStream()).readFully(served);
        assertArrayEquals(bytes, served);
        // The result is delivered with a null intent, and the info screen must still show the 3
        // second length.
        shadowOf(info).receiveResult(r.intent, shadowOf(v).getResultCode(), null);
        assertEquals("3″", text(info, R.id.tv_voice_time));
    }
}
