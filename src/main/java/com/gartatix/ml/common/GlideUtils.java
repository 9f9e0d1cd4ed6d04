/*
 * Loads a picture URL into an ImageView through Glide, center-cropped and then blurred by the
 * nested BitmapTransformation. The blur copies the bitmap's pixels into an int array and runs a
 * running-sum box blur along each row. Each pass writes its result transposed, so a second pass
 * over that buffer blurs the columns and puts the image back upright. Two such round trips give
 * the softer blur, and the radius goes into the class's equality, hash and disk cache key, so
 * Glide caches each radius on its own.
 */
package com.gartatix.ml.common;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide loads that need a transformation.
 */
public class GlideUtils {

    private static volatile GlideUtils instance;

    public static GlideUtils getInstance() {
        // Checked once without the lock and once inside it; the volatile field makes the new
        // instance visible to other threads.
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    /** Loads url center-cropped and blurred with the given radius (in pixels) into target. */
    public void loadBlurry(String url, int radius, ImageView target) {
        Glide.with(target.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(radius))))
                .into(target);
    }

    /** Box blur run twice in each direction (close to a gaussian blur). */
    static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.gartatix.ml.common.GlideUtils.BlurTransformation";
        private final int radius;

        BlurTransformation(int radius) {
            // A radius of 0 or below becomes 1, so the window is always at least 3 pixels wide.
            this.radius = Math.max(1, radius);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth(), h = toTransform.getHeight();
            int[] px = new int[w * h], tmp = new int[w * h];
            toTransform.getPixels(px, 0, w, 0, 0, w, h);
            // The first call reads px as h rows of width w and fills tmp transposed. The second
            // reads tmp as w rows of width h and writes back into px in the original layout, so px
            // is blurred across and then down after each loop.
            for (int i = 0; i < 2; i++) {
                blurRows(px, tmp, w, h, radius);
                blurRows(tmp, px, h, w, radius);
            }
            // The output keeps the input's size, not outWidth/outHeight; in loadBlurry the
            // CenterCrop ahead of this transformation has already cut it to the target.
            Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(px, 0, w, 0, 0, w, h);
            return out;
        }

        /** Averages each row of src (w x h) over 2r+1 pixels, writing dst transposed (h x w). */
        private static void blurRows(int[] src, int[] dst, int w, int h, int r) {
            int div = 2 * r + 1;
            for (int y = 0; y < h; y++) {
                int row = y * w, a = 0, red = 0, g = 0, b = 0;
                for (int i = -r; i <= r; i++) {
                    // Primes the window for x = 0 by clamping indices to the row, so the edge
                    // pixel counts several times: with r = 2 the reads are 0,0,0,1,2.
                    int c = src[row + Math.min(Math.max(i, 0), w - 1)];
                    // The alpha uses >>> so it stays in 0..255 rather than going negative.
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                for (int x = 0; x < w; x++) {
                    dst[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                    // Slides the window one pixel, with the same clamping as the priming. For r =
                    // 2, x = 0 it adds pixel 3 and drops pixel 0, giving 0,0,1,2,3 for x = 1.
                    int in = src[row + Math.min(x + r + 1, w - 1)];
                    int out = src[row + Math.max(x - r, 0)];
                    a += (in >>> 24) - (out >>> 24);
                    red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                    g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                    b += (in & 0xff) - (out & 0xff);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // Glide matches cached results by equals and hashCode, so two blurs count as the same
            // only when their radii match.
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
        }
    }
}
