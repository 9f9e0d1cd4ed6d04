/*
 * Robolectric tests of the settings screen in its two forms, SettingActivity and VSettingActivity,
 * listed in FACES so shared checks run on both. They cover the sound, vibration and download
 * toggles and how they persist, the version check, cache size and clearing, and the agreement
 * pages. They also cover phone binding with an SMS code captured from standard output, account
 * cancellation, and the logout event each form posts. Backend state comes from server.store() and
 * profile(), both inherited from ProfileScreenTestBase.
 */
package com.gartatix.ml.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartatix.ml.R;
import com.gartatix.ml.event.UserLogoutEvent;
import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.URegisterReasonActivity;
import com.gartatix.ml.vest.event.VestUserLogoutEvent;
import com.gartatix.ml.vest.ui.VSettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ProfileScreenTestBase {
    /**
     * The order matters to logoutIsPostedAfterConfirm, which expects the events in this same
     * order.
     */
    static final List<Class<? extends Activity>> FACES = Arrays.asList(SettingActivity.class, VSettingActivity.class);

    /**
     * Returns the resource id the ImageView's drawable was created from, which is how the open and
     * closed switch images are told apart.
     */
    static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesAreAppliedAndKeptAfterRestart() {
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        SettingActivity s = start(SettingActivity.class);
        // One click on each row must leave all three settings off, and the sound row must also set
        // the ringer to silent.
        for (int id : new int[]{R.id.ll_vocie, R.id.ll_vibrate, R.id.ll_download}) {
            click(s, id);
        }
        assertEquals(AudioManager.RINGER_MODE_SILENT, am.getRingerMode());
        // A fresh activity must read the toggles back from storage, so every switch image shows
        // closed.
        s = start(SettingActivity.class);
        for (int id : new int[]{R.id.iv_vocie, R.id.iv_vibrate, R.id.iv_download}) {
            assertEquals(R.mipmap.slidebtn_close, image(s, id));
        }
        // The vest screen reads the same stored sound setting, so it also starts closed.
        VSettingActivity v = start(VSettingActivity.class);
        assertEquals(R.mipmap.slidebtn_close, image(v, R.id.iv_vocie));
        click(v, R.id.ll_vocie);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
        v = start(VSettingActivity.class);
        // The vest screen uses its own open image, and vibration stays off because only the sound
        // row was clicked.
        assertEquals(R.mipmap.vest_slidebtn_open, image(v, R.id.iv_vocie));
        assertEquals(R.mipmap.slidebtn_close, image(v, R.id.iv_vibrate));
    }

    @Test
    public void versionRowOffersTheUpdateOrSaysUpToDate() {
        // With haveUpdating set, the version marker must appear after loading, and a click must
        // open a cancelable dialog with the new version title.
        server.store().version.haveUpdating = true;
        SettingActivity s = start(SettingActivity.class);
        assertTrue(waitFor(() -> s.findViewById(R.id.tv_version_show).isShown()));
        click(s, R.id.ll_version);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        // Clearing the flag between clicks shows that the row asks the server again on each click
        // instead of reusing the first answer.
        server.store().version.haveUpdating = false;
        click(s, R.id.ll_version);
        assertTrue(waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        Glide.tearDown(); // may hold an earlier test's cache folder
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        for (Class<? extends Activity> c : FACES) {
            dir.mkdirs();
            // A 2048 byte file is written before each screen starts, so each screen shows 2048 /
            // 1024 = 2.00KB. mkdirs runs again on each pass in case the previous clear removed the
            // folder.
            Files.write(new File(dir, "a.0").toPath(), new byte[2048]);
            Activity s = start(c);
            assertEquals("当前使用：2.00KB", text(s, R.id.tv_cache));
            click(s, R.id.ll_cache);
            assertTrue(waitFor(() -> text(s, R.id.tv_cache).equals("当前使用：0B")));
            assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void privacyRowOpensThePrivacyPageNotTheTerms() {
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.ll_argument1);
        // The terms url is kept only so it can be compared with the privacy row's url below.
        String terms = shadowOf(s).getNextStartedActivity().getStringExtra("url");
        click(s, R.id.ll_argument2);
        Intent privacy = shadowOf(s).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        // The title check alone would pass if both rows opened one page, so the urls must also
        // differ.
        assertNotEquals(terms, privacy.getStringExtra("url"));
    }

    @Test
    public void phoneIsBoundAndAnAccountCancelClosesSettings() {
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.ll_bind);
        BindingPhoneActivity b = start(BindingPhoneActivity.class, shadowOf(s).getNextStartedActivity());
        type(b, R.id.et_phone, "13900000009");
        // Standard output is swapped for a buffer because the test backend writes the SMS code
        // there. It is restored right after, so later output still reaches the console.
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        click(b, R.id.tv_send_code);
        waitFor(() -> sms.toString().contains("SMS to 13900000009: code "));
        System.setOut(console);
        // A wrong code is tried first and must be refused with a toast before the real code is
        // used.
        type(b, R.id.et_code, "x");
        click(b, R.id.tv_bind);
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The regex keeps only the digits after the phone number and "code" from everything
        // captured.
        type(b, R.id.et_code, sms.toString().replaceAll("(?s).*13900000009: code (\\d+).*", "$1"));
        click(b, R.id.tv_bind);
        assertTrue(waitFor(() -> "13900000009".equals(server.store().user(10001).phone)));

        click(s, R.id.ll_unregister);
        ShadowActivity.IntentForResult req = shadowOf(s).getNextStartedActivityForResult();
        // Cancellation is started for a result with request code 100, and settings must finish
        // once RESULT_OK comes back for it.
        assertEquals(100, req.requestCode);
        URegisterReasonActivity u = start(URegisterReasonActivity.class, req.intent);
        type(u, R.id.et_reason, "不想用了");
        click(u, R.id.tv_submit);
        assertTrue(waitFor(u::isFinishing));
        assertEquals("不想用了", profile().cancelReasons.get(10001));
        // The result is delivered by hand because the two activities are not linked in this test.
        shadowOf(s).receiveResult(req.intent, Activity.RESULT_OK, null);
        assertTrue(s.isFinishing());
    }

    /**
     * Subscriber that collects every logout event posted on the default EventBus, in arrival
     * order, for logoutIsPostedAfterConfirm.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(UserLogoutEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(VestUserLogoutEvent e) {
            got.add(e);
        }
    }

    @Test
    public void logoutIsPostedAfterConfirm() {
        Events events = new Events();
        // Registered before the clicks and unregistered before the asserts, so the count covers
        // only events from this loop.
        EventBus.getDefault().register(events);
        for (Class<? extends Activity> c : FACES) {
            click(start(c), R.id.tv_logout);
            confirm();
        }
        EventBus.getDefault().unregister(events);
        // Exactly one event per screen: the plain screen posts UserLogoutEvent and the vest screen
        // posts VestUserLogoutEvent, in FACES order.
        assertEquals(2, events.got.size());
        assertTrue(events.got.get(0) instanceof UserLogoutEvent);
        assertTrue(events.got.get(1) instanceof VestUserLogoutEvent);
    }
}
