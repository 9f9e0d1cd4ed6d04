package com.gartatix.ml.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

    /** The device's ANDROID_ID, which identifies a guest. */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
