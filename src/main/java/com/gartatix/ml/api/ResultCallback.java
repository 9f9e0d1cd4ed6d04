package com.gartatix.ml.api;

/** Gets the reply's data (JSON text) of a successful request; failures are not reported. */
public interface ResultCallback {
    void onResult(String data);
}
