package com.gartatix.ml;

import android.os.Looper;

import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared test plumbing: a fresh backend stand-in per test, looper driving, a stored login. */
public final class TestSupport {

    private static BackendServer server;

    /**
     * Starts a new backend stand-in (fresh state) and points the app's API setting at it. Also gives
     * the test a fresh EventBus: screens of earlier tests are never destroyed and stay subscribed.
     */
    public static BackendServer startServer() {
        stopServer();
        server = BackendServer.startForApp();
        resetClicks();
        try {
            Field f = EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper, letting OkHttp's threads work, until the condition holds (at most ~5 s). */
    public static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Lets pending requests finish: idles for about the given time. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Stores the server's user with that id as the logged-in user, as a login would. */
    public static UserInfoBean login(int userId) {
        UserInfoBean user = GsonUtil.GsonToBean(server.store().user(userId).toClient().toString(), UserInfoBean.class);
        UserUtils.saveUserInfo(user);
        return user;
    }

    /** ButterKnife's debounce flag is static and survives between tests. */
    public static void resetClicks() {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
