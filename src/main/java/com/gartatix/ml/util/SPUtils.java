/*
 * Stores and reads the app's settings in one private SharedPreferences file, fetched afresh from
 * the application context on every call. The runtime type of the value (when writing) or of the
 * default (when reading) picks the typed accessor. So a key must always be written and read with
 * the same type. Reading a key stored as another type makes SharedPreferences throw
 * ClassCastException.
 */
package com.gartatix.ml.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartatix.ml.App;

/** The app's settings, typed by the default value's type. */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Long and Float each get their own put; any other object is stored as its
     * toString() text, and null is passed on as a null string.
     */
    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getParam straight after sees the new value.
        editor.apply();
    }

    /**
     * For example getParam("setting_voice", 0) takes the Integer branch and returns a boxed int,
     * which callers cast back with (int); a null or String default falls through to getString.
     */
    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
