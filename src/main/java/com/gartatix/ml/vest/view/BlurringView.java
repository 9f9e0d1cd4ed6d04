package com.gartatix.ml.vest.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of the part of the blurred view that lies under it: the view is drawn into a
 * bitmap 1/SCALE the size, box-blurred, and drawn back scaled up.
 */
public class BlurringView extends View {
    private static final int SCALE = 8, RADIUS = 2;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View blurredView;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View view) {
        blurredView = view;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurredView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = Math.max(1, getWidth() / SCALE), h = Math.max(1, getHeight() / SCALE);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.WHITE);
        int[] at = new int[2], mine = new int[2], px = new int[w * h], tmp = new int[w * h];
        blurredView.getLocationInWindow(at);
        getLocationInWindow(mine);
        Canvas c = new Canvas(small);
        c.scale(1f / SCALE, 1f / SCALE);
        c.translate(at[0] - mine[0], at[1] - mine[1]);
        blurredView.draw(c);
        small.getPixels(px, 0, w, 0, 0, w, h);
        blurRows(px, tmp, w, h);
        blurRows(tmp, px, h, w);
        small.setPixels(px, 0, w, 0, 0, w, h);
        canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }

    /** Box-blurs each row of src (w x h) and writes the result transposed into dst (h x w). */
    private static void blurRows(int[] src, int[] dst, int w, int h) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, x - RADIUS); k <= Math.min(w - 1, x + RADIUS); k++, n++) {
                    int c = src[y * w + k];
                    a += c >>> 24;
                    r += c >> 16 & 0xff;
                    g += c >> 8 & 0xff;
                    b += c & 0xff;
                }
                dst[x * h + y] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
        }
    }
}
