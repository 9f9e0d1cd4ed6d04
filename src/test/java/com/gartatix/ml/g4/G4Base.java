package com.gartatix.ml.g4;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.util.pictureselect.PictureSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.ProfileState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Backend stand-in and a login (10001) per test, and the steps the g4 screens share. */
@RunWith(RobolectricTestRunner.class)
public abstract class G4Base {
    BackendServer server;

    @Before
    public void up() {
        server = TestSupport.startServer();
        TestSupport.login(10001);
    }

    @After
    public void down() {
        TestSupport.stopServer();
    }

    ProfileState profile() {
        return server.store().area(ProfileState.class);
    }

    /** idleUntil, given up to 20 s on a busy machine. */
    static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 4 && !TestSupport.idleUntil(done); i++) {
        }
        return done.getAsBoolean();
    }

    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** A noisy 400x400 PNG (about 480 KB). */
    static String pic() throws Exception {
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Random r = new Random(4);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                img.setRGB(x, y, r.nextInt());
            }
        }
        File f = File.createTempFile("g4pic", ".png");
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /** Taps the add tile, chooses the album, and lets the album answer with paths. */
    static void pickFromAlbum(Activity a, String... paths) {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.rl_add);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureSelectActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
    }
}
