// Stand-in for the gyf ImmersionBar library (not served by any registry): collects status-bar
// settings and applies them with the platform Window API on init(): transparent status bar drawn
// over by the layout, dark (light-status-bar) icons, a placeholder view sized to the status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity activity;
    private Fragment fragment;
    private boolean transparent, darkFont;
    private int statusBarViewId;
    private View statusBarView;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    /** Works on the fragment's activity window; ids are looked up in the fragment's view first. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public ImmersionBar transparentStatusBar() {
        transparent = true;
        return this;
    }

    /** The view (usually an empty one at the top of the layout) given the status bar's height. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public void init() {
        if (activity == null) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = decor.getSystemUiVisibility();
            if (transparent) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (transparent) window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(flags);
        }
        View bar = statusBarView;
        if (bar == null && statusBarViewId != 0) {
            if (fragment != null && fragment.getView() != null) bar = fragment.getView().findViewById(statusBarViewId);
            if (bar == null) bar = activity.findViewById(statusBarViewId);
        }
        if (bar != null) {
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(activity) : 0;
            bar.setLayoutParams(lp);
        }
    }

    public void destroy() {
        activity = null;
        fragment = null;
        statusBarView = null;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
