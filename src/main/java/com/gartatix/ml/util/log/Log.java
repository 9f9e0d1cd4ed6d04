package com.gartatix.ml.util.log;

/** The app's log: any value, logged as text. */
public class Log {

    private static final String TAG = "ml";

    public static void e(Object msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
