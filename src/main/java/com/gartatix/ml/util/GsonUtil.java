/*
 * Thin wrappers around one shared Gson instance for parsing JSON into an object or into a typed
 * list.
 */
package com.gartatix.ml.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        // getParameterized builds the type List<cls> at runtime, so the elements are parsed as cls
        // instead of as maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
