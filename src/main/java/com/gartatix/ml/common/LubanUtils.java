/*
 * Compresses a list of pictures on a new thread and delivers their cache paths, or the first
 * error, on the main thread. For each path compress reads only the bounds, picks a power-of-two
 * sample size that keeps the longer side within MAX_SIDE, decodes, and writes a JPEG into the
 * cache directory. toBase64 separately reads whole files and joins their base64 text with commas.
 */
package com.gartatix.ml.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.gartatix.ml.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses pictures off the main thread: each is decoded at most MAX_SIDE px on its longer side
 * and saved as a JPEG in the cache; the paths come back on the main thread.
 */
public class LubanUtils {
    private static final int MAX_SIDE = 1280;
    private static final LubanUtils INSTANCE = new LubanUtils();

    public interface OnListCompressListener {
        void onSuccess(List<String> list);

        void onError(Throwable e);
    }

    public static LubanUtils Instance() {
        return INSTANCE;
    }

    public void LoadListPath(List<String> paths, OnListCompressListener listener) {
        // Works from a copy, so later changes to the caller's list don't reach the worker thread.
        final List<String> in = new ArrayList<>(paths);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> out = new ArrayList<>();
            try {
                for (String p : in) {
                    out.add(compress(p));
                }
                main.post(() -> listener.onSuccess(out));
            } catch (Exception e) {
                // One failing picture drops the whole batch: only onError runs, and the JPEGs
                // already written stay in the cache.
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private static String compress(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this fills only outWidth and outHeight and decodes no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits: 4000×3000 goes 1 → 2 (2000) → 4
        // (1000), so inSampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bm = path == null || !new File(path).isFile() ? null : BitmapFactory.decodeFile(path, options);
        if (bm == null) {
            throw new IOException("not a picture: " + path);
        }
        // nanoTime keeps the names of files written in one batch apart.
        File f = new File(App.getContext().getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        return f.getPath();
    }

    /** The files' bytes, each base64, joined by "," (how pictures are uploaded). */
    public static String toBase64(List<String> paths) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String p : paths) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream is = new FileInputStream(p)) {
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            // A comma goes only between entries; an empty list gives an empty string, and NO_WRAP
            // keeps line breaks out of the base64.
            sb.append(sb.length() == 0 ? "" : ",").append(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        }
        return sb.toString();
    }
}
