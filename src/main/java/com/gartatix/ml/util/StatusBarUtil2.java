/*
 * Lays an activity's content under a translucent black status bar and pads one view down by the
 * bar's height so it is not covered.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil2 {

    /** Makes the status bar translucent over an image; the given view is pushed below the bar. */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // statusBarAlpha is the alpha byte (0 to 255) of a black bar colour; for example 112
            // gives Color.argb(112, 0, 0, 0).
            activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (needOffsetView != null) {
            // The bar height comes from the platform's status_bar_height dimension; if that
            // resource is not found the offset is 0.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The height is added to the view's current top padding, so each call adds it again.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
