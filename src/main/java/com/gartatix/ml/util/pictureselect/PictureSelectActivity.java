/*
 * Runs the system camera or the content picker for a caller and copies what comes back into the
 * app's cache directory. onCreate picks the action from the "camera" extra and launches it only on
 * a fresh start, so a recreated activity does not launch it again. onActivityResult then either
 * writes the camera bitmap to a file and records its path in the default shared preferences under
 * LAST_PHOTO, or copies up to "max" picked items and returns their paths under "select_result".
 * Both branches end in finish(), and any exception shows a toast.
 */
package com.gartatix.ml.util.pictureselect;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.gartatix.ml.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** For ShowChangeImgDialogUtils: the camera's picture (path under LAST_PHOTO) or up to "max" of the album's ("select_result"), copied into the cache. */
public class PictureSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                // A launch failure such as ActivityNotFoundException, which is a RuntimeException,
                // closes this screen at once without a result.
                startActivityForResult(camera() ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 1);
            } catch (RuntimeException e) {
                finish();
            }
        }
    }

    private boolean camera() {
        return getIntent().getBooleanExtra("camera", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The camera path returns a Bitmap in the "data" extra, saved as JPEG at quality 90.
            // The caller reads the path from preferences, so the result carries no intent.
            if (resultCode == RESULT_OK && camera()) {
                File f = newFile();
                try (OutputStream os = new FileOutputStream(f)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString(ShowChangeImgDialogUtils.LAST_PHOTO, f.getPath()).apply();
                setResult(RESULT_OK);
            } else if (resultCode == RESULT_OK) {
                ClipData clip = data.getClipData();
                ArrayList<String> paths = new ArrayList<>();
                // Several picks arrive as ClipData and a single pick only through getData. When
                // clip is null the loop runs once, and it stops at "max", which defaults to 1.
                // Example: 5 picked items with max 3 copy items 0 to 2.
                for (int i = 0; i < (clip == null ? 1 : clip.getItemCount()) && i < getIntent().getIntExtra("max", 1); i++) {
                    File f = newFile();
                    try (InputStream is = getContentResolver().openInputStream(clip == null ? data.getData() : clip.getItemAt(i).getUri());
                         OutputStream os = new FileOutputStream(f)) {
                        byte[] buf = new byte[8192];
                        // The copy uses 8 KiB chunks and stops when read returns -1 at end of
                        // stream.
                        for (int n; (n = is.read(buf)) > 0; ) {
                            os.write(buf, 0, n);
                        }
                    }
                    paths.add(f.getPath());
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
            }
        } catch (Exception e) {
            ToastUtils.showToast(this, "图片读取失败");
        }
        // This also runs when resultCode is not RESULT_OK, which leaves the caller the default
        // cancelled result.
        finish();
    }

    private File newFile() {
        return new File(getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
    }
}
