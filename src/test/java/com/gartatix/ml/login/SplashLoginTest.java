/*
 * Drives the splash, login, registration and update screens of both the V-prefixed and the main
 * app faces under Robolectric, against a local BackendServer. Each test checks which screen opens
 * and what ends up in preferences, UserUtils and the server's store. setUp gives every test a
 * fresh server and a fixed ANDROID_ID, so server-side values such as store().switches or version
 * must be set before the activity is built. Activities are built through open or launch. next()
 * then advances the main looper until a start intent other than a permission request appears, and
 * assertOpens checks it by class name.
 */
package com.gartatix.ml.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.profile.ProfileScreenTestBase;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.LoginPhoneActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.SplashAdActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.ui.VLoginActivity;
import com.gartatix.ml.vest.ui.VLoginPhoneActivity;
import com.gartatix.ml.vest.ui.VMainActivity;
import com.gartatix.ml.vest.ui.VRegisterActivity;
import com.gartatix.ml.vest.ui.VSpActivity;

import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.User;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
    /**
     * Permissions in the order the grant-result arrays below follow; those tests put
     * PERMISSION_DENIED in the first slot, which is READ_PHONE_STATE.
     */
    private static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private BackendServer server;
    /**
     * Robolectric's application, used here for SharedPreferences, the content resolver and
     * explicit intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Fixed device id: the guest-login test finds the user the server created by this same
        // value in User.deviceId.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-splash");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
        // Sticky UserLoginEvents stay on the default EventBus after the activity is gone, so they
        // are cleared to keep one test's login from satisfying another's getStickyEvent assertion.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so views are bound and any
        // work posted during startup sits queued on the main looper.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private <T extends Activity> T launch(Class<T> cls) {
        // Builds the intent the launcher would send, with MAIN action and LAUNCHER category, so a
        // splash screen starts as it does at a cold start.
        return open(cls, new Intent(Intent.ACTION_MAIN).setClass(app, cls).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The next screen opened (not the permission request), running the clock for delayed jumps. */
    private static Intent next(Activity a) {
        TestSupport.idleUntil(() -> {
            // Each poll moves the clock 100 ms, so postDelayed jumps from the splash fire without
            // a real wait.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent i = shadowOf(a).peekNextStartedActivity();
            // Permission requests also appear as started activities. This one is consumed and
            // polling goes on, so the caller gets the screen that follows it.
            if (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                shadowOf(a).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        // peek left the intent queued; taking it here removes it, so a second next() on the same
        // activity waits for a new start.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static void assertOpens(Class<?> cls, Intent i) {
        // Compares class names only, so extras and actions are checked separately, as the tests do
        // with f_login and ACTION_VIEW.
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    private static void click(Activity a, int id) {
        TestSupport.resetClicks();
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void vestSplashStoresSwitchesAndAuditFlagThenOpensVestLogin() {
        // Both switches are off on the server. The preference reads below pass true as the
        // default, so reading false proves the splash wrote the served values.
        server.store().switches.meetByChance = false;
        server.store().switches.community = false;
        VSpActivity sp = launch(VSpActivity.class);
        Intent i = next(sp);
        assertOpens(VLoginActivity.class, i);
        // f_login is the same extra the guest and privacy tests pass when they expect the policy
        // dialog.
        assertTrue(i.getBooleanExtra("f_login", false));
        // Awaited on its own because next() skips over permission requests instead of recording
        // them.
        TestSupport.idleUntil(() -> shadowOf(sp).getLastRequestedPermission() != null);
        assertEquals(false, SPUtils.getParam("switch_oy", true));
        assertEquals(false, SPUtils.getParam("addynamic", true));
        // The audit flag is stored in the w_config file under the key as spelled. The default is
        // false, so true means the server's audit state was saved.
        assertTrue(app.getSharedPreferences("w_config", 0).getBoolean("__whilte__", false));
        assertEquals(1024, shadowOf(sp).getLastRequestedPermission().requestCode);
        // a denied permission opens the app's settings and closes the splash
        VSpActivity denied = launch(VSpActivity.class);
        // Only READ_PHONE_STATE is denied, yet this splash still sends the user to the app's
        // settings page and finishes.
        denied.onRequestPermissionsResult(1024, PERMS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(denied).getAction());
        assertTrue(denied.isFinishing());
    }

    @Test
    public void notAuditOpensMainLoginAndTheCachedFlagServesWhenTheServerFails() {
        // With audit off, the splash goes to the main face's LoginActivity instead of the
        // V-prefixed login.
        server.store().version.isAudit = false;
        assertOpens(LoginActivity.class, next(launch(VSpActivity.class)));
        // The default is true, so reading false proves the flag was written rather than merely
        // absent.
        assertFalse(app.getSharedPreferences("w_config", 0).getBoolean("__whilte__", true));
        // No server for the second launch, so the same choice has to come from state kept on the
        // device, such as the w_config flag cached by the first launch.
        TestSupport.stopServer();
        assertOpens(LoginActivity.class, next(launch(VSpActivity.class)));
    }

    @Test
    public void guestLoginStoresTheDevicesUserAndASecondLaunchSkipsLogin() {
        VLoginActivity login = open(VLoginActivity.class, new Intent(app, VLoginActivity.class).putExtra("f_login", true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // login_ll_youke is the guest entry: the server creates a user tied to the ANDROID_ID set
        // in setUp.
        click(login, R.id.login_ll_youke);
        assertOpens(VMainActivity.class, next(login));
        User made = server.store().find(u -> "dev-splash".equals(u.deviceId));
        assertEquals(made.userId, UserUtils.getUserInfo().getUserId());
        // firstregister defaults to false here, so true shows the guest login was marked as a
        // first registration.
        assertEquals(true, SPUtils.getParam("firstregister", false));
        // With the user now stored, a fresh splash goes straight to VMainActivity.
        assertOpens(VMainActivity.class, next(launch(VSpActivity.class)));
    }

    @Test
    public void privacyLinksOpenThePrivacyPageNotTheAgreement() {
        VLoginActivity login = open(VLoginActivity.class, new Intent(app, VLoginActivity.class).putExtra("f_login", true));
        click(login, R.id.tv_agreement1);
        // Each agreement link starts a screen that carries its page address in the url extra;
        // taking the intent also clears it before the next click.
        String agreement = shadowOf(login).getNextStartedActivity().getStringExtra("url");
        click(login, R.id.tv_agreement2);
        String privacy = shadowOf(login).getNextStartedActivity().getStringExtra("url");
        assertNotEquals(agreement, privacy);
        // the policy dialog's 《隐私政策》 link opens the same page
        Spanned msg = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg)).getText();
        ClickableSpan[] links = msg.getSpans(0, msg.length(), ClickableSpan.class);
        // onClick gets a null view, so this works only as long as the span never touches its view
        // argument.
        links[links.length - 1].onClick(null);
        assertEquals(privacy, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void weChatAndQqLogInThroughTheSignInService() {
        VLoginActivity login = open(VLoginActivity.class, new Intent(app, VLoginActivity.class));
        click(login, R.id.login_ll_wchat);
        assertOpens(VMainActivity.class, next(login));
        User wx = server.store().user(UserUtils.getUserInfo().getUserId());
        // thirdType is the sign-in channel the server stored: 2 for the login_ll_wchat button, 1
        // for login_ll_qq below.
        assertEquals(2, wx.thirdType);
        login = open(VLoginActivity.class, new Intent(app, VLoginActivity.class));
        click(login, R.id.login_ll_qq);
        assertOpens(VMainActivity.class, next(login));
        User qq = server.store().user(UserUtils.getUserInfo().getUserId());
        assertEquals(1, qq.thirdType);
        // Distinct userIds show each channel gets its own account.
        assertNotEquals(wx.userId, qq.userId);
    }

    @Test
    public void phoneLoginShowsTheServersRefusalAndTheMainFaceStaysMain() {
        VLoginActivity vLogin = open(VLoginActivity.class, new Intent(app, VLoginActivity.class));
        click(vLogin, R.id.login_iv_phone);
        Intent i = shadowOf(vLogin).getNextStartedActivity();
        assertOpens(VLoginPhoneActivity.class, i);
        // VLoginPhoneActivity is held as a LoginPhoneActivity, so the V-prefixed phone screen is a
        // subclass and shares the main one's field ids.
        LoginPhoneActivity phone = open(VLoginPhoneActivity.class, i);
        type(phone, R.id.loginphone_et_username, "13800000001");
        type(phone, R.id.loginphone_et_pwd, "654321");
        click(phone, R.id.loginphone_tv_login);
        // The toast carries the server's refusal text for a wrong password. Polling waits for the
        // network reply to arrive.
        TestSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must leave no user stored.
        assertFalse(UserUtils.isUserLogin());

        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, R.id.login_iv_phone);
        // Main face: LoginActivity opens the plain LoginPhoneActivity, and a successful login then
        // leads to MainActivity rather than VMainActivity.
        phone = open(LoginPhoneActivity.class, shadowOf(login).getNextStartedActivity());
        type(phone, R.id.loginphone_et_username, "10002");
        type(phone, R.id.loginphone_et_pwd, "123456");
        click(phone, R.id.loginphone_tv_login);
        assertOpens(MainActivity.class, next(phone));
        assertEquals(10002, UserUtils.getUserInfo().getUserId());
        // The sticky event and the finishing LoginActivity show that a successful phone login also
        // closes the screen that started it.
        assertNotNull(EventBus.getDefault().getStickyEvent(UserLoginEvent.class));
        assertTrue(login.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndOpensTheDownload() {
        // Both the local force flag and the server's haveUpdating are set before the screen is
        // built, and its startup then brings up the update dialog.
        SPUtils.setParam("forceupdate", true);
        server.store().version.haveUpdating = true;
        VLoginActivity login = open(VLoginActivity.class, new Intent(app, VLoginActivity.class));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        // Not cancelable, so back or an outside touch can't close it; the positive button is the
        // path tried.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        Intent download = next(login);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download is handed to whatever handles ACTION_VIEW for the served downloadUrl, and
        // the login screen finishes.
        assertEquals(server.store().version.downloadUrl, download.getDataString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registrationRefusesTwoDifferentPasswordsOnTheScreen() throws Exception {
        VLoginActivity login = open(VLoginActivity.class, new Intent(app, VLoginActivity.class));
        click(login, R.id.tv_register);
        VRegisterActivity reg = open(VRegisterActivity.class, shadowOf(login).getNextStartedActivity());
        // User count taken before submitting, to show the refused form creates no account.
        int users = server.store().users.size();
        type(reg, R.id.inputinfo_et_nickname, "小白");
        type(reg, R.id.inputinfo_et_pwd, "abc123");
        type(reg, R.id.inputinfo_et_confirmpwd, "abc124");
        click(reg, R.id.inputinfo_ll_sex);
        // The second item of the sex picker, stored by the server as sex 2, as the end of the test
        // checks.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        click(reg, R.id.inputinfo_tv_ok);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Gives any request that might have been sent time to reach the server before the count is
        // compared.
        TestSupport.idleFor(200);
        assertEquals(users, server.store().users.size());

        type(reg, R.id.inputinfo_et_confirmpwd, "abc123");
        // The original drawable is kept by reference, and the wait below ends once the picked
        // avatar replaces it.
        Drawable none = ((ImageView) reg.findViewById(R.id.inputinfo_header)).getDrawable();
        click(reg, R.id.inputinfo_header);
        // The picker's result is fed straight back with a generated PNG path under select_result.
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(ProfileScreenTestBase.pic()))));
        assertTrue(TestSupport.idleUntil(() -> ((ImageView) reg.findViewById(R.id.inputinfo_header)).getDrawable() != none));
        click(reg, R.id.inputinfo_tv_ok);
        assertOpens(VMainActivity.class, next(reg));
        User made = server.store().user(UserUtils.getUserInfo().getUserId());
        assertEquals("小白", made.nickName);
        assertEquals(2, made.sex);
        assertNotNull(ImageIO.read(new URL(made.icon))); // the avatar, served where the user's icon says
    }

    @Test
    public void splashAdOpensMainWithTheLoginEventWhenLoggedIn() throws Exception {
        // Logged in, with permissions already granted, so this splash has nothing to ask for.
        TestSupport.login(10001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        Field x5 = QbSdk.class.getDeclaredField("k"); // the flag behind getIsInitX5Environment
        x5.setAccessible(true);
        // Cleared so the final assertion proves the splash itself set X5 up during this run.
        x5.setBoolean(null, false);
        // SplashAdActivity opens MainActivity directly when a user is logged in.
        assertOpens(MainActivity.class, next(launch(SplashAdActivity.class)));
        assertNotNull(EventBus.getDefault().getStickyEvent(UserLoginEvent.class));
        assertTrue(QbSdk.getIsInitX5Environment()); // permissions granted earlier: X5 is still set up
    }

    @Test
    public void splashAdAsksPermissionsWith1024AndOpensLogin() {
        // Not logged in and nothing granted, so the splash asks for permissions with request code
        // 1024.
        SplashAdActivity sp = launch(SplashAdActivity.class);
        TestSupport.idleUntil(() -> shadowOf(sp).getLastRequestedPermission() != null);
        assertEquals(1024, shadowOf(sp).getLastRequestedPermission().requestCode);
        // Unlike VSpActivity, a denial here still leads on to LoginActivity rather than to the
        // settings page.
        sp.onRequestPermissionsResult(1024, PERMS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertOpens(LoginActivity.class, next(sp));
    }
}
