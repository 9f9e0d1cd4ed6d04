/*
 * Gives each profile test a fresh server and a login, plus short shared steps: build an activity,
 * click and drain the looper, type, confirm a dialog, read the next started screen, and answer an
 * album pick with given file paths. pic() supplies a reproducible large PNG for those picks.
 */
package com.gartatix.ml.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.ProfileState;

import static org.robolectric.Shadows.shadowOf;

/** Backend stand-in and login 10001 per test; steps the profile and settings screens share. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileScreenTestBase {
    /**
     * Replaced per test by up(); profile() reads its ProfileState.
     */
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

    static boolean waitFor(BooleanSupplier done) {
        // Calls TestSupport.idleUntil at most four times, stopping once it reports success, then
        // returns the condition's own current value.
        for (int i = 0; i < 4 && !TestSupport.idleUntil(done); i++) {
        }
        return done.getAsBoolean();
    }

    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup() runs the activity through resume, so its views exist on return.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Draining the main looper after the click lets posted work, such as a dialog, appear
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void confirm() {
        // Clicks the positive button of the most recent dialog, which must contain a
        // btn_dialog_positive view.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
    }

    static String next(Activity a) {
        // Takes the intent off the queue, so each call returns a later start.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    public static String pic() throws Exception {
        // A 300 by 300 picture of 90000 pixels filled row by row: pixel i goes to column i % 300
        // and row i / 300.
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Fixed seed 4, so every call draws the same noise. Random pixels keep the PNG large,
        // which lets tests see compression shrink it.
        Random r = new Random(4);
        for (int i = 0; i < 90000; i++) {
            img.setRGB(i % 300, i / 300, r.nextInt());
        }
        // Each call writes a new temporary PNG and returns its path.
        File f = File.createTempFile("pic", ".png");
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    static void pickFromAlbum(Activity a, String... paths) {
        // Camera and storage are granted up front so the picker opens without a permission prompt.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.rl_add);
        // First item of the add menu; the intent it starts is answered at once with the given
        // paths under select_result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
    }
}
