package com.gartatix.ml.vest.util;

import android.app.Activity;

import com.gartatix.ml.util.ActivityStack;

/** The open screens of the vest face, oldest first. */
public class VestActivityStack {

    private static final ActivityStack.Screens screens = new ActivityStack.Screens();

    public static void registerActivity(Activity activity) {
        screens.register(activity);
    }

    public static void unRegisterActivity(Activity activity) {
        screens.unregister(activity);
    }

    /** Finishes every screen opened after the newest one of that class. */
    public static void moveFirst(Class<?> cls) {
        screens.moveFirst(cls);
    }

    /** Finishes every screen opened before the newest one of that class. */
    public static void moveBefore(Class<?> cls) {
        screens.moveBefore(cls);
    }
}
