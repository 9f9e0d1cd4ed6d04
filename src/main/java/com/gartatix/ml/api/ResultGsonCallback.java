package com.gartatix.ml.api;

import com.gartatix.ml.util.GsonUtil;

/** Gets the reply's data of a successful request parsed into T; failures are not reported. */
public abstract class ResultGsonCallback<T> {
    private final Class<T> clazz;

    public ResultGsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onResultObject(T result);

    void deliver(String data) {
        T result;
        try {
            result = GsonUtil.GsonToBean(data, clazz);
        } catch (RuntimeException e) {
            return;
        }
        if (result != null) {
            onResultObject(result);
        }
    }
}
