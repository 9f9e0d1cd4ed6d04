package com.gartatix.ml.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens of the main face, oldest first. */
public class ActivityStack {

    private static final Screens screens = new Screens();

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

    /** A list of open screens, oldest first. */
    public static class Screens {

        private final List<Activity> activities = new ArrayList<>();

        public void register(Activity activity) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        public void unregister(Activity activity) {
            activities.remove(activity);
        }

        public void moveFirst(Class<?> cls) {
            int last = indexOf(cls);
            if (last >= 0) {
                finish(activities.subList(last + 1, activities.size()));
            }
        }

        public void moveBefore(Class<?> cls) {
            int last = indexOf(cls);
            if (last > 0) {
                finish(activities.subList(0, last));
            }
        }

        private int indexOf(Class<?> cls) {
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
}
