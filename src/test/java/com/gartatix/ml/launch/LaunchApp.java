package com.gartatix.ml.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a launcher would: starts the manifest's first MAIN/LAUNCHER activity, allows
 * the runtime permissions it asks for, follows activities it starts, drives the main looper, prints the top activity and its visible texts,
 * and saves a PNG of the top window, against the backend stand-in started in this JVM. Not part of the
 * normal test run (excluded in the pom); run with: mvn -B test -Dtest=LaunchApp
 * [-Dlaunch.activity=com.gartatix.ml.ui.activity.SplashAdActivity] [-Dlaunch.seconds=3] [-Dlaunch.png=target/screenshot.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.startForApp();
        Context app = RuntimeEnvironment.getApplication();
        // the manifest's first launcher (Robolectric's package manager may pick the second)
        String start = System.getProperty("launch.activity", "com.gartatix.ml.vest.ui.VSpActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, start).addCategory(Intent.CATEGORY_LAUNCHER);
        long seconds = Long.getLong("launch.seconds", 3);
        Activity top = null;
        for (int hop = 0; intent != null && hop < 10; hop++) {
            System.out.println("[launch] starting " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            top = Robolectric.buildActivity(cls, intent).setup().get();
            drive(seconds);
            intent = shadowOf(top).getNextStartedActivity();
            while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                // the user allows the runtime permissions this screen asks for
                ShadowActivity.PermissionsRequest req = shadowOf(top).getLastRequestedPermission();
                if (req != null) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
                    top.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
                    drive(seconds);
                }
                intent = shadowOf(top).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() == null) {
                System.out.println("[launch] activity started an implicit intent, not followed: " + intent);
                intent = null;
            }
        }
        System.out.println("[launch] top activity: " + top.getClass().getName()
                + (top.isFinishing() ? " (finishing)" : ""));
        View root = top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[launch] visible texts: " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dt = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), dt);
            System.out.println("[launch] showing dialog texts: " + dt);
        }
        String png = System.getProperty("launch.png", "target/screenshot.png");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launch] screenshot " + root.getWidth() + "x" + root.getHeight() + " -> "
                + new File(png).getAbsolutePath());
        server.stop();
    }

    /** Runs the paused main looper for the given seconds of (fake) clock, also letting real threads work. */
    private static void drive(long seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
