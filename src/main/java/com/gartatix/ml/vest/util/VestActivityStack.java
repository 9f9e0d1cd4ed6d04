package com.gartatix.ml.vest.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens of the vest face, oldest first. */
public class VestActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static void registerActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void unRegisterActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every screen opened after the newest one of that class. */
    public static void moveFirst(Class<?> cls) {
        int last = indexOf(cls);
        if (last >= 0) {
            finish(activities.subList(last + 1, activities.size()));
        }
    }

    /** Finishes every screen opened before the newest one of that class. */
    public static void moveBefore(Class<?> cls) {
        int last = indexOf(cls);
        if (last > 0) {
            finish(activities.subList(0, last));
        }
    }

    private static int indexOf(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return i;
            }
        }
        return -1;
    }

    private static void finish(List<Activity> list) {
        for (Activity a : new ArrayList<>(list)) {
            a.finish();
        }
    }
}
