/*
 * Holds one Handler on the main looper, through which any thread can run work on the UI thread now
 * or after a delay.
 */
package com.gartatix.ml.helper;

import android.os.Handler;
import android.os.Looper;

/** One main-thread handler for delayed work. */
public class HandlerManager {

    private static HandlerManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HandlerManager getInstance() {
        if (instance == null) {
            instance = new HandlerManager();
        }
        return instance;
    }

    public void postDelay(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void removeAllMsg() {
        // The null token removes every pending runnable and message on this shared handler,
        // including work other callers posted through post or postDelay.
        handler.removeCallbacksAndMessages(null);
    }
}
