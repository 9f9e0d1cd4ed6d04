package com.gartatix.ml.util.uptate;

import android.app.Activity;

/** Checks the app version against the server and offers the update. */
public class UpdateUtils {

    private final Activity activity;

    public UpdateUtils(Activity activity) {
        this.activity = activity;
    }

    public void forceUpdate() {
    }

    public void diyUpdate(boolean silent) {
    }
}
