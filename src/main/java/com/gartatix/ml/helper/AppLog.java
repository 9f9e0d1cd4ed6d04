/*
 * Writes debug lines to the Android log under one fixed tag.
 */
package com.gartatix.ml.helper;

public class AppLog {

    private static final String TAG = "ml";

    public static void printDebug(String msg) {
        // String.valueOf turns a null message into the text "null".
        android.util.Log.d(TAG, String.valueOf(msg));
    }
}
