package com.gartatix.ml.api;

/**
 * Callback of an ApiManager request, run on the main thread: onBefore (before the request),
 * then onSuccess with the reply's data or onFailed with its code and message, then onAfter.
 */
public abstract class SimpleCallback {
    public void onBefore() {
    }

    public void onSuccess(String result) {
    }

    public void onFailed(int code, String msg) {
    }

    public void onAfter() {
    }
}
