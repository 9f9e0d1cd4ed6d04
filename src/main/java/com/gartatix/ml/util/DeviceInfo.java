package com.gartatix.ml.util;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceInfo {

    /** The device's ANDROID_ID, which identifies a guest; a device without one gets a generated id, kept. */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtil.isNull(id)) {
            id = (String) SPUtils.getParam("device_id", "");
            if (TextUtil.isNull(id)) {
                id = UUID.randomUUID().toString();
                SPUtils.setParam("device_id", id);
            }
        }
        return id;
    }
}
