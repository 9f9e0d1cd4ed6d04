package com.gartatix.ml.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Applies the saved flags setting_voice / setting_vibrate (0 = on) to the phone's ringer: sound on
 * is the normal mode, sound off the vibrate or silent mode by the vibrate flag, which also sets the
 * ringer's vibrate setting.
 */
public class PhoneUtils {

    public static void closeVoice(Context context) {
        apply(context);
    }

    public static void startVoice(Context context) {
        apply(context);
    }

    public static void closeVibrate(Context context) {
        apply(context);
    }

    public static void startVibrate(Context context) {
        apply(context);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context) {
        boolean voice = (int) SPUtils.getParam("setting_voice", 0) == 0;
        boolean vibrate = (int) SPUtils.getParam("setting_vibrate", 0) == 0;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            am.setRingerMode(voice ? AudioManager.RINGER_MODE_NORMAL
                    : vibrate ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_SILENT);
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    vibrate ? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF);
        } catch (SecurityException e) {
            // Do Not Disturb is on and may not be changed: the saved flags still hold
        }
    }
}
