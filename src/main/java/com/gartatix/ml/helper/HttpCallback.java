package com.gartatix.ml.helper;

import com.gartatix.ml.api.SimpleCallback;

/**
 * Callback of an ApiManager request, run on the main thread: onSuccess with the reply's data or
 * onFailed with its code and message, then always onAfter.
 */
public abstract class HttpCallback extends SimpleCallback {
    @Override
    public abstract void onSuccess(String result);
}
