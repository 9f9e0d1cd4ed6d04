package com.gartatix.ml.helper;

/**
 * Callback of an ApiManager request, run on the main thread: onSuccess with the reply's data or
 * onFailed with its code and message, then always onAfter.
 */
public abstract class HttpCallback {
    public abstract void onSuccess(String result);

    public void onFailed(int code, String msg) {
    }

    public void onAfter() {
    }
}
