/*
 * register checks the subscriber's class chain for @Subscribe methods, and both register and
 * unregister check isRegistered first, so repeated or unmatched calls do nothing.
 */
package com.gartatix.ml.util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/** Registers a screen with EventBus only when its class has @Subscribe methods (EventBus throws otherwise). */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (hasSubscriber(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscriber(Class<?> c) {
        // getDeclaredMethods lists only the methods a class itself declares, so the loop climbs
        // the superclasses. It stops at android.* classes, so only app and library classes are
        // scanned.
        for (; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
