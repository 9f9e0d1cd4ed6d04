package com.gartatix.ml.util.pictureselect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.gartatix.ml.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Gets pictures from the system for ShowChangeImgDialogUtils: the album's (up to "max", copied
 * into the cache, returned under "select_result") or the camera's (saved in the cache, its path
 * stored under LAST_PHOTO).
 */
public class PictureSelectActivity extends Activity {
    private boolean camera;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camera = getIntent().getBooleanExtra("camera", false);
        max = getIntent().getIntExtra("max", 1);
        if (savedInstanceState == null) {
            Intent pick = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
            try {
                startActivityForResult(pick, 1);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(this, "没有可用的应用");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (camera) {
                    String path = save((Bitmap) data.getExtras().get("data"));
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putString(ShowChangeImgDialogUtils.LAST_PHOTO, path).apply();
                    setResult(RESULT_OK);
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    ClipData clip = data.getClipData();
                    int n = clip == null ? (data.getData() == null ? 0 : 1) : clip.getItemCount();
                    for (int i = 0; i < n && i < max; i++) {
                        paths.add(copy(clip == null ? data.getData() : clip.getItemAt(i).getUri()));
                    }
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
                }
            } catch (IOException | RuntimeException e) {
                ToastUtils.showToast(this, "图片读取失败");
            }
        }
        finish();
    }

    private File newFile() {
        return new File(getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
    }

    private String save(Bitmap bm) throws IOException {
        File f = newFile();
        try (OutputStream os = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return f.getPath();
    }

    private String copy(Uri uri) throws IOException {
        File f = newFile();
        try (InputStream is = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) {
                os.write(buf, 0, n);
            }
        }
        return f.getPath();
    }
}
